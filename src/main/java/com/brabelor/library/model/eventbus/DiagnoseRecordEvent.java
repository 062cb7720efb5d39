/*
 * Groups one nested event that holds the given List<Long> of IDs by reference, without copying it.
 */
package com.brabelor.library.model.eventbus;

import java.util.List;

public class DiagnoseRecordEvent {
    public static class DiagnoseRecordDelMoreEvent {
        public List<Long> mIDs;

        public DiagnoseRecordDelMoreEvent(List<Long> mIDs) {
            this.mIDs = mIDs;
        }
    }
}
