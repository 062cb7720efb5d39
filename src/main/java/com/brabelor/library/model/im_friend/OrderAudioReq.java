package com.brabelor.library.model.im_friend;

import java.io.Serializable;

public class OrderAudioReq implements Serializable {
    private String OrderType;
    private long OrderID;

    public OrderAudioReq() {
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public long getOrderID() {
        return OrderID;
    }
}
