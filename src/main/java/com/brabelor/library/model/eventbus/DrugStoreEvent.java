/*
 * Event payloads for drug store actions: one carries a store id with its collected flag, the other
 * carries no data at all.
 */
package com.brabelor.library.model.eventbus;

public class DrugStoreEvent {

    public static class DrugStoreCollectEvent{
        public DrugStoreCollectEvent(long pDrugStoreID, boolean pIsCollection) {
            mDrugStoreID = pDrugStoreID;
            isCollection = pIsCollection;
        }

        public long mDrugStoreID;
        public boolean isCollection;
    }

    public static class DrugStoreUpdateConfigEvent{

    }
}
