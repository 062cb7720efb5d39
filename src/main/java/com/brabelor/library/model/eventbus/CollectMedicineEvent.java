/*
 * Event carrying one boolean isCollect, set at construction but publicly writable.
 */
package com.brabelor.library.model.eventbus;

public class CollectMedicineEvent {
    public boolean isCollect;

    public CollectMedicineEvent(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
