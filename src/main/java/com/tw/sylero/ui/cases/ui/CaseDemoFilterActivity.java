/*
 * Lists only cases in the Reported state. process builds a CaseRequestParams, wraps it in a
 * CaseDemoFragment and shows it through the inherited mFragmentHelper.
 */
package com.tw.sylero.ui.cases.ui;

import android.os.Bundle;

import com.tw.sylero.R;
import com.tw.sylero.ui.cases.fragment.CaseDemoFragment;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.ui.common.BaseActivity;

/**
 * 筛选分组后的病例
 */
public class CaseDemoFilterActivity extends BaseActivity {

    /**
     * process shows its fragment inside this container.
     */
    @Override
    protected int getFragmentLayoutID() {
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
        // The base process runs before the fragment is created and shown.
        super.process(savedInstanceState);
        CaseRequestParams requestParams = new CaseRequestParams();
        // Only cases in the Reported state are listed. The tooltip text covers an empty result.
        requestParams.setState(CasesState.Reported.getType());
        requestParams.setNullTooltip("暂无治愈病例");
        // The parameters reach the fragment through its arguments bundle. Tapping a row there
        // opens CaseDemoDetailActivity with the case ID.
        mFragmentHelper.showFragment(CaseDemoFragment.newInstance(requestParams));
    }
}
