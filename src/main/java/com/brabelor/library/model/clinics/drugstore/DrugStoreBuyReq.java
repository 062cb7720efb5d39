/*
 * Carries one int ID, set through its only setter; it stays 0 if never set.
 */
package com.brabelor.library.model.clinics.drugstore;

public class DrugStoreBuyReq {
    private int ID;

    public DrugStoreBuyReq() {
    }

    public void setID(int id) {
        ID = id;
    }
}
