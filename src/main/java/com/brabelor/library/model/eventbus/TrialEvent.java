/*
 * Holds one nested empty class, TrialSendEvent, which is usable only as a type.
 */
package com.brabelor.library.model.eventbus;

public class TrialEvent {
    public static class TrialSendEvent {
    }
}
