/*
 * Carries one long UserHealthyID for a request, set through its only setter; an unset ID stays 0.
 */
package com.brabelor.library.model.clinics;

public class GetSupplyInquiryReq {
    private long UserHealthyID;

    public GetSupplyInquiryReq() {
    }

    public void setUserHealthyID(long userHealthyID) {
        UserHealthyID = userHealthyID;
    }
}
