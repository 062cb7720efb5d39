/*
 * Write-only request holding one DrugStoreOrderID string, null until its setter runs.
 */
package com.brabelor.library.model.prescription;

public class CheckOrderReq {
    private String DrugStoreOrderID;

    public CheckOrderReq() {
    }

    public void setDrugStoreOrderID(String drugStoreOrderID) {
        DrugStoreOrderID = drugStoreOrderID;
    }
}
