/*
 * Write-only request holding a DrugStoreData, a medicine name and a user number; it has setters,
 * no getters and no Parcelable support.
 */
package com.brabelor.library.model.clinics.medicine;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class AddNewMedicineReq {
    private DrugStoreData DrugStore;
    private String MedicineName;
    private long UserNumber;

    public AddNewMedicineReq() {
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public void setMedicineName(String medicineName) {
        MedicineName = medicineName;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }
}
