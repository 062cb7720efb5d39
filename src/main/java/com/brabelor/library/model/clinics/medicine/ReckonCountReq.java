/*
 * Request body whose six private fields are filled only through setters; the class has no getters,
 * so nothing in it reads the values back.
 */
package com.brabelor.library.model.clinics.medicine;

public class ReckonCountReq {
    private String Dosage;
    /**
     * A double, so a fractional amount such as 0.5 can be carried.
     */
    private double DosageNumber;
    private String Frequency;
    /**
     * Stays 0 until setMedicineID is called.
     */
    private long MedicineID;
    private String Usage;
    private String UseTime;

    public ReckonCountReq() {
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }
}
