/*
 * Marker event with no state; only its type matters to receivers.
 */
package com.brabelor.library.model.eventbus;

public class NewMessageFromNotificationEvent {
    public NewMessageFromNotificationEvent() {
    }
}
