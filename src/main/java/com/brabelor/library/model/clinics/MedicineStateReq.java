/*
 * Asks for the state of several medicines using a list of Long medicine IDs, the DrugStoreData
 * naming the store and a long user number. All three are set through setters, and the list is kept
 * by reference.
 */
package com.brabelor.library.model.clinics;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

import java.util.List;

public class MedicineStateReq {
    private DrugStoreData DrugStore;
    private List<Long> MedicineIDs;
    private long UserNumber;

    public MedicineStateReq() {
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public void setMedicineIDs(List<Long> medicineIDs) {
        MedicineIDs = medicineIDs;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }
}
