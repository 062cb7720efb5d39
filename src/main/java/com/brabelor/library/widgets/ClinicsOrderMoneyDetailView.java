/*
 * Lists an order's money details as plain text rows. Each call rebuilds the view from scratch: one
 * row per doctor on the order, then a final amount row that is always present.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;

/**
 * 问诊订单费用明细：接诊医生一行一个，末行为订单金额。
 */
public class ClinicsOrderMoneyDetailView extends LinearLayout {

    public ClinicsOrderMoneyDetailView(Context context) {
        this(context, null);
    }

    public ClinicsOrderMoneyDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOrderMoneyDetailData(ClinicsOrderInfo orderInfo, String price) {
        // Clearing first lets the data be set again without stacking rows from an earlier order.
        removeAllViews();
        if (orderInfo != null && orderInfo.getDoctor() != null) {
            for (OrderDoctorInfo doctor : orderInfo.getDoctor()) {
                // With no doctor type, the row is the name followed by two spaces.
                addRow(String.format("%s  %s", doctor.getTrueName(), TextUtils.isEmpty(doctor.getDoctorType()) ? "" : doctor.getDoctorType()));
            }
        }
        // This row is added even for a null order. An empty or null price shows as "¥0".
        addRow(String.format("订单金额：¥%s", TextUtils.isEmpty(price) ? "0" : price));
    }

    private void addRow(String text) {
        float dp = getResources().getDisplayMetrics().density;
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 15 dp horizontally and 8 dp vertically, cast to whole pixels.
        row.setPadding((int) (15 * dp), (int) (8 * dp), (int) (15 * dp), (int) (8 * dp));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
