/*
 * Collects the filters for a prescription-list request through setters only: a date range given as
 * two strings, an order status and a paging object.
 */
package com.brabelor.library.model.prescription;

import com.brabelor.library.model.common.DataPager;

public class PrescriptionListReq {
    private String BeginDate;
    private String EndDate;
    private String OrderStatus;
    private DataPager Pager;

    public PrescriptionListReq() {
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

    public void setPager(DataPager pager) {
        Pager = pager;
    }
}
