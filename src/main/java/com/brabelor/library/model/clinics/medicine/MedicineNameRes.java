/*
 * Holds a list of names, readable only through its getter.
 */
package com.brabelor.library.model.clinics.medicine;

import java.util.List;

public class MedicineNameRes {
    private List<String> Name;

    public List<String> getName() {
        return Name;
    }
}
