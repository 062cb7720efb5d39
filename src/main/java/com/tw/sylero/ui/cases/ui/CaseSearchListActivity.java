/*
 * Opens a search result page for one keyword and one result type. setBundle packs both into a
 * Bundle, initPageView reads them back from the launching Intent and shows the keyword as the
 * title, and process picks one fragment to display from the type. The keys written in setBundle
 * must match those read in initPageView, and process reads mSearchType, so it relies on
 * initPageView having stored it first.
 */
package com.tw.sylero.ui.cases.ui;

import android.os.Bundle;

import com.ag.common.helper.BundleHelper;
import com.tw.sylero.ui.cases.fragment.CaseDemoFragment;
import com.tw.sylero.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.R;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.cases.fragment.CaseAudioFragment;

public class CaseSearchListActivity extends BaseActivity {

    private String mKeyWord;
    private String mSearchType;

    /**
     * Builds the launch extras; the type is stored as its string form from getType, so process
     * later compares strings rather than enum values.
     */
    public static Bundle setBundle(SearchAdapterHolders.SearchAdapterType type, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", type.getType());
        bundle.putString("Key_2", keyWord);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_search_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mKeyWord = BundleHelper.getBundleString(getIntent(), "Key_2");
        mSearchType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mNormalTitleView.setTitleName(mKeyWord);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.id.layout_fragment_root;
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Matching ignores case, so a stored type that differs only in letter case still selects
        // its fragment; a type that matches none of the three branches leaves the fragment area
        // empty.
        if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Mavin.getType())) {
            mFragmentHelper.showFragment(CaseMavinFragment.newInstance(SubscribeType.All, SubscribeType.All, mKeyWord));
        } else if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Case.getType())) {
            // Only the keyword is set on these request parameters; every other filter keeps
            // whatever CaseRequestParams starts with.
            CaseRequestParams params = new CaseRequestParams();
            params.setKeyWord(mKeyWord);
            mFragmentHelper.showFragment(CaseDemoFragment.newInstance(params));
        } else if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Audio.getType())) {
            mFragmentHelper.showFragment(CaseAudioFragment.newInstance(false, mKeyWord));
        }
    }

}
