/*
 * Shows the registration-complete page. On start it tells the host RegisterActivity to hide its
 * back view and calls setBackFinish(false). nextStep is wired to the finish button by
 * RegSuccessFragment_ViewBinding and closes the activity; both paths need a RegisterActivity host.
 */
package com.brabelor.library.ui.usercenter.register;

import android.os.Bundle;
import android.view.View;

import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseFragment;

public class RegSuccessFragment extends BaseFragment {

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_reg_success;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        ((RegisterActivity) getActivity()).hideBackView();
        ((RegisterActivity) getActivity()).setBackFinish(false);
    }

    void nextStep() {
        ((RegisterActivity) getActivity()).finishActivity();
    }
}
