/*
 * Shows the full result list for one search keyword and type. setBundle packs the type string
 * under Key_1 and the keyword under Key_2. initPageView reads them back and titles the page with
 * the keyword. process then places one Mavin, case or audio list fragment into the container,
 * chosen by the type.
 */
package com.tw.lanvalio.ui.cases.ui;

import android.os.Bundle;

import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.cases.fragment.CaseDemoFragment;
import com.tw.lanvalio.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.cases.fragment.CaseAudioFragment;
import com.brabelor.library.utils.helper.BundleHelper;

public class CaseSearchListActivity extends BaseActivity {

    /**
     * Both are filled in initPageView. process dereferences mSearchType, so they must be set
     * before process runs.
     */
    private String mSearchType,mKeyWord;

    public static Bundle setBundle(SearchAdapterHolders.SearchAdapterType searchAdapterType, String keyWord) {
        Bundle bundle = new Bundle();
        // The type is stored as its string form and compared case-insensitively in process.
        bundle.putString("Key_1",searchAdapterType.getType());
        bundle.putString("Key_2",keyWord);
        return bundle;
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.id.layout_fragment_root;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_search_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Keys must match setBundle: Key_2 holds the keyword and Key_1 the type.
        mKeyWord = BundleHelper.getBundleString(getIntent(),"Key_2");
        mSearchType = BundleHelper.getBundleString(getIntent(),"Key_1");
        mNormalTitleView.setTitleName(mKeyWord);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The three branches are exclusive. A type string that matches none of them shows no
        // fragment, leaving the container empty.
        super.process(savedInstanceState);

        // 专家
        if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Mavin.getType())){
            // Both subscription filters are All, so results are narrowed only by the keyword
            // passed as the third argument.
            mFragmentHelper.showFragment(CaseMavinFragment.newInstance(SubscribeType.All,SubscribeType.All,mKeyWord));

        }else if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Case.getType())){
            CaseRequestParams requestParams = new CaseRequestParams();
            // Only the keyword is set; state, subscribe and collection keep the CaseRequestParams
            // defaults.
            requestParams.setKeyWord(mKeyWord);
            mFragmentHelper.showFragment(CaseDemoFragment.newInstance(requestParams));

        }else if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Audio.getType())){
            // Passes false where the collections screen passes true, and gives no AudioType.
            mFragmentHelper.showFragment(CaseAudioFragment.newInstance(false,mKeyWord));

        }
    }
}
