/*
 * Collects the filters for a remote-prescribing list request: a begin date, an end date, an order
 * status and an order type, all as strings, plus a paging object. It has setters only, and each
 * field that is never set keeps its default of null.
 */
package com.brabelor.library.model.remote_prescribing;

import com.brabelor.library.model.common.DataPager;

public class RemotePrescribingListReq {
    private String BeginDate;
    private String EndDate;
    private String OrderStatus;
    private String OrderType;
    private DataPager Pager;

    public RemotePrescribingListReq() {
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }
}
