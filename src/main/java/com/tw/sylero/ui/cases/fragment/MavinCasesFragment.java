/*
 * Lists one expert's cases, storing the user number, collect type, case state and empty-list text
 * as fragment arguments; a tap opens the case detail for result with request code 1.
 */
package com.tw.sylero.ui.cases.fragment;

import android.os.Bundle;

import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.found.cases.fragment.BaseMavinCasesFragment;

/**
 *
 * 专家病例（非详情）
 */
public class MavinCasesFragment extends BaseMavinCasesFragment {

    public static MavinCasesFragment newInstance(long userNumber, CasesState casesState, SubscribeType collect, String nullTooltip) {
        MavinCasesFragment fragment = new MavinCasesFragment();
        Bundle bundle = new Bundle();
        // Key order differs from parameter order: the collect type goes under Key_1 and the case
        // state, stored as a String, under Key_2.
        bundle.putLong("Key_Params", userNumber);
        bundle.putInt("Key_1", collect.getType());
        bundle.putString("Key_2", casesState.getType());
        bundle.putString("Key_3", nullTooltip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCaseItemClick(CaseInfo item) {
        CaseDemoDetailActivity.showActivity(this, item.getID());
    }

}
