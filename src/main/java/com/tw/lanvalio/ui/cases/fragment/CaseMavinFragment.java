/*
 * Adapts the library's expert list fragment to this app: newInstance packs the subscription type,
 * collection type and search keyword into the arguments, and tapping an expert opens the expert
 * detail screen keyed by user number.
 */
package com.tw.lanvalio.ui.cases.fragment;

import android.os.Bundle;

import com.tw.lanvalio.ui.cases.ui.CaseMavinDetailActivity;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.found.cases.fragment.BaseCaseMavinFragment;

public class CaseMavinFragment extends BaseCaseMavinFragment{

    public static CaseMavinFragment newInstance(SubscribeType type, SubscribeType collectType) {
        // Without a keyword, an empty string is stored, so the argument is never null.
        return newInstance(type, collectType, "");
    }

    public static CaseMavinFragment newInstance(SubscribeType type,
                                                SubscribeType collectType,
                                                String searchKeyWord) {
        CaseMavinFragment fragment = new CaseMavinFragment();
        Bundle bundle = new Bundle();
        // The enums are stored as their integer codes under "Key_Params" and "Key_2", with the
        // keyword under "Key_1".
        bundle.putInt("Key_Params", type.getType());
        bundle.putString("Key_1", searchKeyWord);

        bundle.putInt("Key_2", collectType.getType());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onMavinItemClick(MavinInfo item) {
        launchActivity(CaseMavinDetailActivity.class, CaseMavinDetailActivity.setBundle(item.getUserNumber()));
    }
}
