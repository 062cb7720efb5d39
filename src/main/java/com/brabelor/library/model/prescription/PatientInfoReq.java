/*
 * Carries a patient lookup: a keyword, a mobile number and a paging object. Each is set separately
 * and there are no getters, so nothing in this class reads them back.
 */
package com.brabelor.library.model.prescription;

import com.brabelor.library.model.common.DataPager;

public class PatientInfoReq {
    private String KeyWord;
    private String MobileNumber;
    private DataPager Pager;

    public PatientInfoReq() {
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }
}
