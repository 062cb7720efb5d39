/*
 * Event class with no fields, whose arrival is the entire message.
 */
package com.brabelor.library.model.eventbus;

public class ResetClinicsEvent {
    public ResetClinicsEvent() {
    }
}
