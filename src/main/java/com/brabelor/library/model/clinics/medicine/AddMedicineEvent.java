/*
 * Event object carrying a single MedicineData through its public field.
 */
package com.brabelor.library.model.clinics.medicine;

public class AddMedicineEvent {
    public MedicineData mMedicineData;

    public AddMedicineEvent(MedicineData mMedicineData) {
        this.mMedicineData = mMedicineData;
    }
}
