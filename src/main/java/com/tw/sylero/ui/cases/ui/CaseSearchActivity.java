/*
 * Styles the base search screen and routes each kind of result. Items open a mavin or case detail
 * screen. Titles open CaseSearchListActivity limited to one result type with the current keyword.
 * The back image starts a scan.
 */
package com.tw.sylero.ui.cases.ui;

import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.ui.found.cases.ui.BaseCaseSearchActivity;

public class CaseSearchActivity extends BaseCaseSearchActivity {
    @Override
    public void initSearchView() {
        super.initSearchView();

        // The back image shows a scan icon to match onImageBackClick, which calls
        // ViewController.scan.
        layout_search_view.setImageBack(R.mipmap.more_scan);
        layout_search_view.setSearchRightColor(getResources().getColor(R.color.color_white));
        // 白色的搜索字显示在主题色的搜索栏上
        layout_search_view.setSearchBackground(R.color.color_main_theme);
    }

    @Override
    public void onImageBackClick() {
        ViewController.scan(mContext);
    }

    @Override
    public void onMavinItemClick(MavinInfo mavinInfo) {
        // Builds the bundle with setBundle and launches it directly, without going through
        // CaseMavinDetailActivity.showActivity.
        launchActivity(CaseMavinDetailActivity.class,CaseMavinDetailActivity.setBundle(mavinInfo.getUserNumber()));
    }

    @Override
    public void onMavinTitleClick(String keyword) {
        // The Mavin, Case and Audio title handlers differ only in the SearchAdapterType passed
        // along with the keyword.
        launchActivity(CaseSearchListActivity.class,CaseSearchListActivity.setBundle(SearchAdapterHolders.SearchAdapterType.Mavin, keyword));
    }

    @Override
    public void onCaseItemClick(CaseInfo caseInfo) {
        // The Activity overload uses request code 1 and calls finishAfterActivity first.
        CaseDemoDetailActivity.showActivity(this,caseInfo.getID());
    }

    @Override
    public void onCaseTitleClick(String keyword) {
        launchActivity(CaseSearchListActivity.class,CaseSearchListActivity.setBundle(SearchAdapterHolders.SearchAdapterType.Case, keyword));
    }

    @Override
    public void onAudioTitleClick(String keyword) {
        launchActivity(CaseSearchListActivity.class,CaseSearchListActivity.setBundle(SearchAdapterHolders.SearchAdapterType.Audio, keyword));
    }
}
