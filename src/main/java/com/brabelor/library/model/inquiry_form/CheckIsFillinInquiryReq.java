/*
 * Write-only request holding two long user numbers, from and to, each set through its setter and 0
 * until then.
 */
package com.brabelor.library.model.inquiry_form;

public class CheckIsFillinInquiryReq {
    private long FromUserNumber;
    private long ToUserNumber;

    public CheckIsFillinInquiryReq() {
    }

    public void setFromUserNumber(long fromUserNumber) {
        FromUserNumber = fromUserNumber;
    }

    public void setToUserNumber(long toUserNumber) {
        ToUserNumber = toUserNumber;
    }
}
