/*
 * Customises the shared case search screen so that the search view's back image becomes a scan
 * icon that opens the QR scanner, and each result click opens a follow-up screen. Clicking an
 * expert or case item opens that item's detail page. Clicking a section title opens
 * CaseSearchListActivity with that section's type and the current keyword, so only that section's
 * full list is shown.
 */
package com.syrezo.mxyydz.ui.cases.ui;

import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.index.QRScanActivity;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.ui.found.cases.ui.BaseCaseSearchActivity;

public class CaseSearchActivity extends BaseCaseSearchActivity {
    @Override
    public void initSearchView() {
        // The base setup runs first so that layout_search_view is ready before its icon and
        // right-hand colour are changed.
        super.initSearchView();
        // 二维码
        layout_search_view.setImageBack(R.mipmap.more_scan);
        layout_search_view.setSearchRightColor(getResources().getColor(R.color.color_white));
    }

    @Override
    public void onImageBackClick() {
        launchActivity(QRScanActivity.class);
    }

    @Override
    public void onMavinItemClick(MavinInfo info) {
        // The expert detail page is keyed by the user number, while the case detail page below is
        // keyed by the case ID.
        launchActivity(CaseMavinDetailActivity.class, CaseMavinDetailActivity.setBundle(info.getUserNumber()));
    }

    @Override
    public void onMavinTitleClick(String keyWord) {
        launchActivity(CaseSearchListActivity.class, CaseSearchListActivity.setBundle(
                SearchAdapterHolders.SearchAdapterType.Mavin,
                keyWord));
    }

    @Override
    public void onCaseItemClick(CaseInfo info) {
        CaseDemoDetailActivity.showActivity(this, info.getID());
    }

    @Override
    public void onCaseTitleClick(String keyWord) {
        launchActivity(CaseSearchListActivity.class, CaseSearchListActivity.setBundle(
                SearchAdapterHolders.SearchAdapterType.Case,
                keyWord));
    }

    @Override
    public void onAudioTitleClick(String keyWord) {
        launchActivity(CaseSearchListActivity.class, CaseSearchListActivity.setBundle(
                SearchAdapterHolders.SearchAdapterType.Audio,
                keyWord));
    }
}
