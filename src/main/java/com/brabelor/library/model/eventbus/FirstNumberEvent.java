/*
 * Empty event type; creating one conveys nothing except its class.
 */
package com.brabelor.library.model.eventbus;

public class FirstNumberEvent {
    public FirstNumberEvent() {
    }
}
