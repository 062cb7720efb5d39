/*
 * Request body for a paged list query: a keyword, an order state string and a DataPager, all set
 * through setters.
 */
package com.brabelor.library.model.clinics_free;

import com.brabelor.library.model.common.DataPager;

public class ChatPackageOrderReq {
    private String Keyword;
    private String OrderState;
    /**
     * Stays null unless setPager is called.
     */
    private DataPager Pager;

    public ChatPackageOrderReq() {
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }
}
