/*
 * Shows an empty-data view with a title selected by the value 15 and a "手动输入" (manual input)
 * button that closes the screen.
 */
package com.brabelor.library.ui.usercenter;

import android.os.Bundle;

import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;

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
        // Closing the screen is the button's only action, returning the user to the previous
        // screen.
        mLayoutNullDataView.setNullDataButton("手动输入", v -> finishActivity());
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
