/*
 * Carries a single order-type string, set through its one setter and never read back here.
 */
package com.brabelor.library.model.prescription;

public class LicensedScopeReq {
    private String OrderType;

    public LicensedScopeReq() {
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }
}
