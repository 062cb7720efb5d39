/*
 * Holds a list of medicine IDs, exposed only through a getter.
 */
package com.brabelor.library.model.clinics.medicine;

import java.util.List;

public class MedicineCollection {
    private List<Long> MedicineIDs;

    public List<Long> getMedicineIDs() {
        return MedicineIDs;
    }
}
