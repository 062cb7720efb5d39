/*
 * Event with no fields and an empty constructor; its class is the whole message.
 */
package com.brabelor.library.model.eventbus;

public class PlayServiceBoundEvent {
    public PlayServiceBoundEvent() {
    }
}
