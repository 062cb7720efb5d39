/*
 * Shows a doctor's details as labelled rows, each in the form "title：content". Both setters clear
 * the view and then add their fields in a fixed order, and addItem drops any empty field. A null
 * doctor leaves the view empty.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.model.doctor.DoctorInfo;

/**
 * 医生资料：执业信息、擅长、工作经历等逐行显示；空项不显示。
 */
public class DoctorInfoView extends LinearLayout {

    public DoctorInfoView(Context context) {
        this(context, null);
    }

    public DoctorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The full profile has six possible rows. It adds the school and work history but leaves out
     * the licence type that the order view shows.
     */
    public void setDoctorInfoView(DoctorInfo info) {
        removeAllViews();
        if (info == null) return;
        addItem("职称", info.getProfessionalTitles());
        addItem("执业地点", info.getLicensedPlace());
        addItem("执业范围", info.getLicensedScope());
        addItem("擅长", info.getSpecialty());
        addItem("工作经历", info.getWorkHistory());
        addItem("毕业院校", info.getSchool());
    }

    /** 预约/处方页只显示执业相关信息。 */
    public void setOrderDoctorView(DoctorInfo info) {
        removeAllViews();
        if (info == null) return;
        addItem("职称", info.getProfessionalTitles());
        addItem("执业地点", info.getLicensedPlace());
        addItem("执业类别", info.getLicensedType());
        addItem("执业范围", info.getLicensedScope());
        addItem("擅长", info.getSpecialty());
    }

    private void addItem(String title, String content) {
        // A null or empty field adds no row at all, so no label is ever left without text.
        if (TextUtils.isEmpty(content)) return;
        float dp = getResources().getDisplayMetrics().density;
        TextView row = new TextView(getContext());
        row.setText(String.format("%s：%s", title, content));
        // The padding is 15 dp by 8 dp, cast to whole pixels.
        row.setPadding((int) (15 * dp), (int) (8 * dp), (int) (15 * dp), (int) (8 * dp));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
