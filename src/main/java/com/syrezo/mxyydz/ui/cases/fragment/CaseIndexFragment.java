/*
 * Supplies the discovery screen's title, colours, icons and five navigation entries to the base
 * index fragment, and turns its click callbacks into activity launches. Banner clicks are
 * dispatched by the advertisement's type text and navigation taps by tab position. List and header
 * taps open the case, audio, filter and search screens. The navigation list and the switch in
 * onSelectedTab are paired by index, so they must be changed together.
 */
package com.syrezo.mxyydz.ui.cases.fragment;

import com.ag.controls.navigationview.NavigationInfo;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.cases.CasesOpenHelper;
import com.syrezo.mxyydz.ui.cases.ui.CaseCollectionsActivity;
import com.syrezo.mxyydz.ui.cases.ui.CaseDemoDetailActivity;
import com.syrezo.mxyydz.ui.cases.ui.CaseDemoFilterActivity;
import com.syrezo.mxyydz.ui.cases.ui.CaseHadBuyActivity;
import com.syrezo.mxyydz.ui.cases.ui.CaseMavinsActivity;
import com.syrezo.mxyydz.ui.cases.ui.CaseSearchActivity;
import com.syrezo.mxyydz.ui.cases.ui.FreeAcademicActivity;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.found.learning.BaseNewCaseIndexFragment;
import com.brabelor.library.ui.usercenter.setting.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class CaseIndexFragment extends BaseNewCaseIndexFragment {


    @Override
    public int getIndexSettingTextColor() {
        return getResources().getColor(R.color.color_white);
    }

    @Override
    public String getTitleView() {
        return "发现";
    }

    @Override
    public int getNavigationSearchIcon() {
        return R.mipmap.navigationbar_search_w;
    }

    @Override
    public List<NavigationInfo> getNavigationItem() {
        // Order matters: positions 0 to 4 here are what onSelectedTab receives; for example, the
        // third entry (index 2) opens the learning record screen.
        List<NavigationInfo> list = new ArrayList<>();
        list.add(new NavigationInfo("专家专栏", R.mipmap.thesis_icon_1, R.mipmap.thesis_icon_1));
        list.add(new NavigationInfo("已购", R.mipmap.thesis_icon_2, R.mipmap.thesis_icon_2));
        list.add(new NavigationInfo("学习记录", R.mipmap.thesis_icon_3, R.mipmap.thesis_icon_3));
        list.add(new NavigationInfo("收藏夹", R.mipmap.thesis_icon_4, R.mipmap.thesis_icon_4));
        list.add(new NavigationInfo("意见反馈", R.mipmap.thesis_icon_5, R.mipmap.thesis_icon_5));
        return list;
    }

    @Override
    public void onViewFlowItemClick(Advertisement item) {
        // Matching ignores case; a type matching none of the four labels does nothing, and a null
        // type would throw on this call.
        if (item.getType().equalsIgnoreCase("链接")){
            WebViewActivity.showActivity(this, new WebViewParams(item.getUrlData(), item.getTitle()));
        }else if (item.getType().equalsIgnoreCase("病例")){
            CasesOpenHelper.getInstance().showDemoActivity(this, item.getID());
        }else if (item.getType().equalsIgnoreCase("音频")){
            // Audio opens through the inherited helper method and hands over the base fragment's
            // musicPlayerHelper.
            CasesOpenHelper.getInstance().showAudioActivity(this, item.getID(), musicPlayerHelper);
        }else if(item.getType().equalsIgnoreCase("专家")){
            CasesOpenHelper.getInstance().showMavinActivity(this, item.getID());
        }
    }

    @Override
    public void onSelectedTab(int position) {
        switch (position){
            case 0:// 专家专栏
                launchActivity(CaseMavinsActivity.class);
                break;
            case 1:// 已购
                launchActivity(CaseHadBuyActivity.class);
                break;
            case 2:// 学习记录
                // The learning record opens the academic screen with a Sleep audio-type bundle,
                // whereas onAudioTitleClick opens it with no bundle.
                launchActivity(FreeAcademicActivity.class, FreeAcademicActivity.setBundle(AudioType.Sleep));
                break;
            case 3:// 收藏夹
                launchActivity(CaseCollectionsActivity.class);
                break;
            case 4:// 意见反馈
                launchActivity(FeedbackActivity.class);
                break;

        }
    }

    @Override
    public void onCaseItemClick(CaseInfo item) {
        // Uses request code 22 with this fragment as the caller, so the detail screen's result
        // comes back under that code.
        CaseDemoDetailActivity.showActivity(this,22, item.getID());
    }

    @Override
    public void onAudioTitleClick() {
        launchActivity(FreeAcademicActivity.class);
    }

    @Override
    public void onCaseTitleClick() {
        // Filter and search both pass the same value, 23.
        launchActivity(CaseDemoFilterActivity.class, 23);
    }

    @Override
    public void onSearchClick() {
        launchActivity(CaseSearchActivity.class, 23);
    }
}
