/*
 * Request body carrying one ID card string set through setIDCard.
 */
package com.brabelor.library.model.common;

public class IDCardReq {
    private String IDCard;

    public IDCardReq() {
    }

    public void setIDCard(String idCard) {
        IDCard = idCard;
    }
}
