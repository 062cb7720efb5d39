/*
 * Groups three nested field-less events, PrescripeRecordRefreshEvent,
 * PrescriptRecordDeleteAllEvent and PrescriptRecordDeleteMoreEvent, which can be told apart only
 * by class.
 */
package com.brabelor.library.model.eventbus;

public class PrescriptRecordEvent {
    public static class PrescripeRecordRefreshEvent {
    }

    public static class PrescriptRecordDeleteAllEvent {
        public PrescriptRecordDeleteAllEvent() {
        }
    }

    public static class PrescriptRecordDeleteMoreEvent {
    }
}
