/*
 * Data-free event class that is identified solely by its type.
 */
package com.brabelor.library.model.eventbus;

public class NotLoginEvent {
    public NotLoginEvent() {
    }
}
