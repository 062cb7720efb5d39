/*
 * Read-only pair of a producer ID and a name, exposed through getters.
 */
package com.brabelor.library.model.clinics.medicine;

public class MedicineProducerInfo {
    private long ID;
    private String Name;

    public long getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
