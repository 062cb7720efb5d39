/*
 * Write-only request pairing a DataPager with a long UserNumber; both are set only through setters
 * and never read here.
 */
package com.brabelor.library.model.inquiry_form;

import com.brabelor.library.model.common.DataPager;

public class DiagnosisNoteListReq {
    private DataPager Pager;
    private long UserNumber;

    public DiagnosisNoteListReq() {
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }
}
