/*
 * Stateless event class; an instance carries no data beyond its type.
 */
package com.brabelor.library.model.eventbus;

public class CancelNumberEvent {
    public CancelNumberEvent() {
    }
}
