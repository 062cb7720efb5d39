/*
 * Adapts the library's case-demo list fragment to this app: newInstance stores the request
 * parameters in the fragment arguments, and tapping a case opens its demo detail screen by ID.
 */
package com.tw.lanvalio.ui.cases.fragment;

import android.os.Bundle;

import com.tw.lanvalio.ui.cases.ui.CaseDemoDetailActivity;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.ui.found.cases.fragment.BaseCaseDemoFragment;

public class CaseDemoFragment extends BaseCaseDemoFragment{

    public static CaseDemoFragment newInstance(CaseRequestParams params) {
        CaseDemoFragment fragment = new CaseDemoFragment();
        Bundle bundle = new Bundle();
        // The request parameters travel as a Parcelable under "Key_Object", so they survive
        // fragment recreation with the arguments.
        bundle.putParcelable("Key_Object", params);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCaseDemoItemClick(CaseInfo item) {
        CaseDemoDetailActivity.showActivity(this, item.getID());
    }
}
