/*
 * Result holding one int Count, which has no setter here and defaults to 0.
 */
package com.brabelor.library.model.clinics.medicine;

public class ReckonCountRes {
    private int Count;

    public int getCount() {
        return Count;
    }
}
