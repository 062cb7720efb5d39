/*
 * Collects the filters for a medicine query against a drug store: bar code, name, producer ID, an
 * int medicine type, the DrugStoreData selecting the store, and a DataPager for paging. Values are
 * set through setters only. Any string or object field left unset stays null, and MedicineType
 * stays 0.
 */
package com.brabelor.library.model.clinics;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.common.DataPager;

public class MedicineForDrugStoreReq {
    private String BarCode;
    private DrugStoreData DrugStore;
    private String MedicineProducerID;
    private int MedicineType;
    private String Name;
    private DataPager Pager;

    public MedicineForDrugStoreReq() {
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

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
}
