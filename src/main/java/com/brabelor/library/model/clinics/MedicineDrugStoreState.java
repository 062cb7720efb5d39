/*
 * Pairs an int medicine ID with an inventory state string, both read through getters only.
 */
package com.brabelor.library.model.clinics;

public class MedicineDrugStoreState {
    private String InventoryState;
    private int MedicineID;

    public String getInventoryState() {
        return InventoryState;
    }

    public int getMedicineID() {
        return MedicineID;
    }
}
