/*
 * Payload-free event that declares an empty constructor and nothing else.
 */
package com.brabelor.library.model.eventbus;

public class SeekServerPaySuccessEvent {
    public SeekServerPaySuccessEvent() {
    }
}
