/*
 * Event type with no fields; receivers can tell it apart only by its class.
 */
package com.brabelor.library.model.eventbus;

public class CancelClinicsEvent {
    public CancelClinicsEvent() {
    }
}
