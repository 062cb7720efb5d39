/*
 * Configures the library's discovery index fragment for this app: a white title "发现", a search
 * icon and five navigation tabs. It then routes each user action (banner tap, tab selection, case
 * tap, section titles, search) to this app's activities. Banners are routed by their type string
 * to a web page, a case, an audio item or an expert.
 */
package com.tw.lanvalio.ui.cases.fragment;

import com.ag.controls.navigationview.NavigationInfo;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.cases.CasesOpenHelper;
import com.tw.lanvalio.ui.cases.ui.CaseCollectionsActivity;
import com.tw.lanvalio.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.lanvalio.ui.cases.ui.CaseDemoFilterActivity;
import com.tw.lanvalio.ui.cases.ui.CaseHadBuyActivity;
import com.tw.lanvalio.ui.cases.ui.CaseMavinsActivity;
import com.tw.lanvalio.ui.cases.ui.CaseSearchActivity;
import com.tw.lanvalio.ui.cases.ui.FreeAcademicActivity;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.found.learning.BaseNewCaseIndexFragment;
import com.brabelor.library.ui.usercenter.setting.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseIndexFragment extends BaseNewCaseIndexFragment{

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
        // The order of these five items fixes the tab positions that onSelectedTab handles, 0 to
        // 4, so adding or reordering items must be mirrored in that switch.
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
        // Banner types are matched case-insensitively against four labels (link, case, audio,
        // expert); a banner with any other type does nothing.
        if (item.getType().equalsIgnoreCase("链接")){
            WebViewActivity.showActivity(this, new WebViewParams(item.getUrlData(), item.getTitle()));
        } else if (item.getType().equalsIgnoreCase("病例")){
            CasesOpenHelper.getInstance().showDemoActivity(this, item.getID());
        } else if (item.getType().equalsIgnoreCase("音频")){
            // Audio banners go through the shared opener together with the player helper held by
            // the base fragment.
            CasesOpenHelper.getInstance().showAudioActivity(this, item.getID(), musicPlayerHelper);
        } else if (item.getType().equalsIgnoreCase("专家")){
            CasesOpenHelper.getInstance().showMavinActivity(this, item.getID());
        }
    }

    @Override
    public void onSelectedTab(int position) {
        switch (position){
            case 0:
                launchActivity(CaseMavinsActivity.class);
                break;

            case 1:
                launchActivity(CaseHadBuyActivity.class);
                break;

            case 2:
                // The third tab opens the audio list filtered to AudioType.Sleep, whereas
                // onAudioTitleClick opens the same activity without a bundle.
                launchActivity(FreeAcademicActivity.class, FreeAcademicActivity.setBundle(AudioType.Sleep));
                break;

            case 3:
                launchActivity(CaseCollectionsActivity.class);
                break;

            case 4:
                launchActivity(FeedbackActivity.class);
                break;
        }
    }

    @Override
    public void onCaseItemClick(CaseInfo item) {
        // Unlike the other case lists, this call passes the extra value 22 along with the case ID.
        CaseDemoDetailActivity.showActivity(this, 22, item.getID());
    }

    @Override
    public void onAudioTitleClick() {
        launchActivity(FreeAcademicActivity.class);
    }

    @Override
    public void onCaseTitleClick() {
        // Both the filter and search screens are launched with the value 23 in addition to the
        // class.
        launchActivity(CaseDemoFilterActivity.class,23);
    }

    @Override
    public void onSearchClick() {
        launchActivity(CaseSearchActivity.class,23);
    }
}
