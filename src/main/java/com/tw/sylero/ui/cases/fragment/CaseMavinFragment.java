/*
 * Expert list fragment configured through argument keys: subscribe type under Key_Params, keyword
 * under Key_1 and collect type under Key_2; taps open the expert detail screen.
 */
package com.tw.sylero.ui.cases.fragment;

import android.os.Bundle;

import com.tw.sylero.ui.cases.ui.CaseMavinDetailActivity;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.found.cases.fragment.BaseCaseMavinFragment;

/**
 * 专家列表
 */
public class CaseMavinFragment extends BaseCaseMavinFragment {

    public static CaseMavinFragment newInstance(SubscribeType subscribeType, SubscribeType collectType){
        // Shorthand that passes an empty keyword.
        return newInstance(subscribeType, collectType, "");
    }

    public static CaseMavinFragment newInstance(SubscribeType subscribeType, SubscribeType collectType, String keyword) {
        CaseMavinFragment fragment = new CaseMavinFragment();
        Bundle bundle = new Bundle();
        // Enums are stored as their int type codes, so getType() values must stay stable for saved
        // arguments.
        bundle.putInt("Key_Params", subscribeType.getType());
        bundle.putString("Key_1", keyword);
        bundle.putInt("Key_2", collectType.getType());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onMavinItemClick(MavinInfo item) {
        // Launched plainly with the user number bundle, not through showActivity.
        launchActivity(CaseMavinDetailActivity.class, CaseMavinDetailActivity.setBundle(item.getUserNumber()));
    }

}
