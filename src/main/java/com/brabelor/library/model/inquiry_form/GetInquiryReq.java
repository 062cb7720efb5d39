/*
 * Write-only request of four string fields, DoctorUserNumber, ID, OneSelf and UserNumber, all set
 * through setters. The numeric-looking ones are strings too, so callers pass text. Unset fields
 * stay null.
 */
package com.brabelor.library.model.inquiry_form;

public class GetInquiryReq {
    private String DoctorUserNumber;
    private String ID;
    private String OneSelf;
    private String UserNumber;

    public GetInquiryReq() {
    }

    public void setDoctorUserNumber(String doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public void setID(String id) {
        ID = id;
    }

    public void setOneSelf(String oneSelf) {
        OneSelf = oneSelf;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }
}
