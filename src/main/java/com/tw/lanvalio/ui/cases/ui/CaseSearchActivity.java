/*
 * App subclass of the shared search screen. It swaps the back image for a scan icon that opens
 * QRScanActivity. Item clicks go to detail screens; section-title clicks open
 * CaseSearchListActivity with the matching search type and the keyword.
 */
package com.tw.lanvalio.ui.cases.ui;

import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.index.QRScanActivity;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.ui.found.cases.ui.BaseCaseSearchActivity;

public class CaseSearchActivity extends BaseCaseSearchActivity {

    @Override
    public void initSearchView() {
        super.initSearchView();
        // Only the icon changes here; onImageBackClick decides what a tap on this slot does.
        layout_search_view.setImageBack(R.mipmap.more_scan);
        layout_search_view.setSearchRightColor(getResources().getColor(R.color.color_white));
    }

    @Override
    public void onImageBackClick() {
        launchActivity(QRScanActivity.class);
    }

    @Override
    public void onMavinItemClick(MavinInfo item) {
        // The Mavin detail screen is opened with plain launchActivity, so no request code is
        // involved, unlike its own showActivity helpers.
        launchActivity(CaseMavinDetailActivity.class,CaseMavinDetailActivity.setBundle(item.getUserNumber()));
    }

    @Override
    public void onMavinTitleClick(String keyWord) {
        // CaseSearchListActivity compares this type string in process to choose which fragment to
        // show.
        launchActivity(CaseSearchListActivity.class,CaseSearchListActivity.setBundle(SearchAdapterHolders.SearchAdapterType.Mavin,keyWord));
    }

    @Override
    public void onCaseItemClick(CaseInfo item) {
        // Goes through showActivity, so finishAfterActivity runs and the detail opens with request
        // code 1.
        CaseDemoDetailActivity.showActivity(this,item.getID());
    }

    @Override
    public void onCaseTitleClick(String keyWord) {
        launchActivity(CaseSearchListActivity.class,CaseSearchListActivity.setBundle(SearchAdapterHolders.SearchAdapterType.Case,keyWord));
    }

    @Override
    public void onAudioTitleClick(String keyWord) {
        // The Audio type makes the list screen show a CaseAudioFragment for the keyword.
        launchActivity(CaseSearchListActivity.class,CaseSearchListActivity.setBundle(SearchAdapterHolders.SearchAdapterType.Audio,keyWord));
    }
}
