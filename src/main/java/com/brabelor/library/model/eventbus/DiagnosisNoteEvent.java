/*
 * Groups two nested field-less events, DiagnosisNoteDelEvent and DiagnosisNoteUpdateEvent, which
 * receivers can tell apart only by class.
 */
package com.brabelor.library.model.eventbus;

public class DiagnosisNoteEvent {
    public static class DiagnosisNoteDelEvent {
        public DiagnosisNoteDelEvent() {
        }
    }

    public static class DiagnosisNoteUpdateEvent {
        public DiagnosisNoteUpdateEvent() {
        }
    }
}
