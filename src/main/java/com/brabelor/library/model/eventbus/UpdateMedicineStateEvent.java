/*
 * Event whose three public fields are assigned directly, since no constructor sets them.
 */
package com.brabelor.library.model.eventbus;

public class UpdateMedicineStateEvent {
    public long ArrivalTime;
    public String InventoryState;
    public int MedicineID;
}
