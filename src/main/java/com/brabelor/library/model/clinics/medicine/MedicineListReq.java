/*
 * Write-only request combining classify IDs, a DrugStoreData, a producer ID, a medicine type, a
 * name, a DataPager, a use type and a user number. Fields have setters only and get no defaults
 * beyond Java's: unset references stay null, and the int and long stay 0.
 */
package com.brabelor.library.model.clinics.medicine;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.common.DataPager;

public class MedicineListReq {
    private String ClassifyIDs;
    private DrugStoreData DrugStore;
    private String MedicineProducerID;
    private int MedicineType;
    private String Name;
    private DataPager Pager;
    private String UseType;
    private long UserNumber;

    public MedicineListReq() {
    }

    public void setClassifyIDs(String classifyIDs) {
        ClassifyIDs = classifyIDs;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    /**
     * The producer ID is a String here, unlike the long MedicineProducerID in
     * HerbalMedicinePackageInfoReq and MedicineNewInfo.
     */
    public void setMedicineProducerID(String medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public void setUseType(String useType) {
        UseType = useType;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }
}
