/*
 * Shows the page for a failed prescription recognition: the empty-data view is made visible with a
 * title, and its manual-input button just finishes the activity, returning to the previous screen.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.os.Bundle;

import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 描述：识别处方失败
 */
public class RecognizeFailedActivity extends BaseActivity {
    NormalNullDataView mLayoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_recognize_failed;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mLayoutNullDataView.showNullDataView();
        mLayoutNullDataView.setNullDataTitle(15);
        mLayoutNullDataView.setNullDataButton("手动输入", v->finishActivity());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }
}
