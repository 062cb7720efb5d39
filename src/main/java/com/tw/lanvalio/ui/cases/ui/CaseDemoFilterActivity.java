/*
 * Hosts one case-list fragment filtered to the Reported state, with its own empty-list tooltip.
 * The fragment is placed into the layout_fragment_root container through the base class's fragment
 * helper.
 */
package com.tw.lanvalio.ui.cases.ui;

import android.os.Bundle;

import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.cases.fragment.CaseDemoFragment;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.ui.common.BaseActivity;

public class CaseDemoFilterActivity extends BaseActivity {

    @Override
    protected int getFragmentLayoutID() {
        // Returns a view ID, not a layout: the container that process fills through
        // mFragmentHelper.
        return R.id.layout_fragment_root;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_demo_filter;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        CaseRequestParams requestParams = new CaseRequestParams();
        // The state filter is passed as the enum's string type, not the enum itself.
        requestParams.setState(CasesState.Reported.getType());
        requestParams.setNullTooltip("暂无治愈病例");
        mFragmentHelper.showFragment(CaseDemoFragment.newInstance(requestParams));
    }
}
