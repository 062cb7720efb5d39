/*
 * Groups a nested MedicalRefreshEvent that carries one long order ID from its constructor.
 */
package com.brabelor.library.model.eventbus;

public class MedicalEvent {
    public static class MedicalRefreshEvent {
        public long mOrderID;

        public MedicalRefreshEvent(long mOrderID) {
            this.mOrderID = mOrderID;
        }
    }
}
