/*
 * Settings screen with two rows, one opening prescription settings and one opening the drug
 * allergy history. Both rows share mDoubleClickListener, and setOnDoubleClickListener tells them
 * apart by view id.
 */
package com.tw.sylero.ui.patient;

import android.os.Bundle;
import android.view.View;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

public class HealthySetActivity extends BaseActivity {

    NormalTextImageRightView mLayoutDrugSetting;
    NormalTextImageRightView mLayoutDrugAllergic;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_healthy_set;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both rows use the shared listener; their ids must match the branches in
        // setOnDoubleClickListener, or a tap reaches only the base call.
        mLayoutDrugSetting.setOnClickListener(mDoubleClickListener);
        mLayoutDrugAllergic.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Any id other than these two gets nothing beyond the base call.
        int viewId = view.getId();
        if (viewId == R.id.layout_drug_setting) {
            //药方设置
            launchActivity(MedicalSettingActivity.class);
        } else if (viewId == R.id.layout_drug_allergic) {
            //药物过敏史
            launchActivity(MedicineAllergicActivity.class);
        }
    }
}
