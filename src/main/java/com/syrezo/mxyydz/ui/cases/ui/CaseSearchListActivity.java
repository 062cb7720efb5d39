/*
 * Shows the full search results for one section chosen by the caller. setBundle stores the section
 * type under "Key_1" and the keyword under "Key_2". initPageView reads both back and uses the
 * keyword as the page title. process then picks the fragment that lists that section, filtered by
 * the keyword.
 */
package com.syrezo.mxyydz.ui.cases.ui;

import android.os.Bundle;

import com.ag.common.helper.BundleHelper;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.cases.fragment.CaseDemoFragment;
import com.syrezo.mxyydz.ui.cases.fragment.CaseMavinFragment;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.cases.fragment.CaseAudioFragment;

public class CaseSearchListActivity extends BaseActivity {
    private String mKeyWord;
    private String mSearchType;

    /**
     * Callers pass this bundle as intent extras. The keys written here must match the ones
     * initPageView reads back.
     */
    public static Bundle setBundle(SearchAdapterHolders.SearchAdapterType type, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", type.getType());
        bundle.putString("Key_2", keyWord);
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
        mKeyWord = BundleHelper.getBundleString(getIntent(), "Key_2");
        mSearchType = BundleHelper.getBundleString(getIntent(), "Key_1");
        // The title is the raw search keyword, not a section name.
        mNormalTitleView.setTitleName(mKeyWord);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Matching ignores case. A type that matches none of the three branches leaves the
        // fragment root empty.
        if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Mavin.getType())) {
            // The expert list is narrowed only by the keyword, because both subscribe-style
            // filters are set to All.
            mFragmentHelper.showFragment(CaseMavinFragment.newInstance(
                    SubscribeType.All,
                    SubscribeType.All,
                    mKeyWord));
        } else if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Case.getType())) {
            // Case results reuse the case list fragment, with request params in which only the
            // keyword is set here.
            CaseRequestParams params = new CaseRequestParams();
            params.setKeyWord(mKeyWord);
            mFragmentHelper.showFragment(CaseDemoFragment.newInstance(params));
        } else if (mSearchType.equalsIgnoreCase(SearchAdapterHolders.SearchAdapterType.Audio.getType())) {
            mFragmentHelper.showFragment(CaseAudioFragment.newInstance(false, mKeyWord));
        }
    }
}
