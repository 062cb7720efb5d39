/*
 * Gathers the search filters for a doctor-list request: a keyword, a licensed-scope ID and an
 * order type, each set on its own and not read back here.
 */
package com.brabelor.library.model.prescription;

public class OrderDoctorListReq {
    private String KeyWord;
    private long LicensedScopeID;
    private String OrderType;

    public OrderDoctorListReq() {
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public void setLicensedScopeID(long licensedScopeID) {
        LicensedScopeID = licensedScopeID;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }
}
