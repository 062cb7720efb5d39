/*
 * Case list fragment whose filters come from a CaseRequestParams stored as a Parcelable under
 * Key_Object; tapping an item opens the case detail for result with request code 1.
 */
package com.tw.sylero.ui.cases.fragment;

import android.os.Bundle;

import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.ui.found.cases.fragment.BaseCaseDemoFragment;

/**
 * 病例列表
 */
public class CaseDemoFragment extends BaseCaseDemoFragment {


    public static CaseDemoFragment newInstance(CaseRequestParams caseRequestParams) {
        CaseDemoFragment fragment = new CaseDemoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", caseRequestParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCaseDemoItemClick(CaseInfo item) {
        // Uses the Fragment overload, which carries only the case ID.
        CaseDemoDetailActivity.showActivity(this, item.getID());
    }

}
