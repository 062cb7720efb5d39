/*
 * Adapts the library's per-expert case list fragment to this app: newInstance stores the expert
 * ID, subscription type, case state and empty-list tooltip in the arguments, and tapping a case
 * opens its demo detail screen by ID.
 */
package com.tw.lanvalio.ui.cases.fragment;

import android.os.Bundle;

import com.tw.lanvalio.ui.cases.ui.CaseDemoDetailActivity;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.found.cases.fragment.BaseMavinCasesFragment;

public class MavinCasesFragment extends BaseMavinCasesFragment{

    public static MavinCasesFragment newInstance(long mavinID, CasesState state, SubscribeType subscribeType,
                                                 String nullDataTooltip) {
        MavinCasesFragment fragment = new MavinCasesFragment();
        Bundle bundle = new Bundle();
        // The expert ID goes under "Key_Params", the subscription type as an int code under
        // "Key_1", and the case state as a string code under "Key_2".
        bundle.putLong("Key_Params", mavinID);
        bundle.putInt("Key_1", subscribeType.getType());
        bundle.putString("Key_2", state.getType());
        bundle.putString("Key_3", nullDataTooltip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCaseItemClick(CaseInfo item) {
        CaseDemoDetailActivity.showActivity(this, item.getID());
    }
}
