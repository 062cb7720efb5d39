/*
 * Holder for one custom entry of a share panel: a logo string, a name and a click listener, each
 * with a setter only.
 */
package com.ag.share.customer;

import android.view.View;

/**
 * 分享面板中自定义的一项：图标、名称和点击事件
 */
public class CustomerPlatform {
    private String customerLogo;
    private String customerName;
    private View.OnClickListener customerListener;

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerListener(View.OnClickListener customerListener) {
        this.customerListener = customerListener;
    }
}
