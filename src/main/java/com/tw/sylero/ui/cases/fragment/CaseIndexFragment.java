/*
 * Sets up the discovery screen on top of BaseNewCaseIndexFragment and turns its taps into
 * navigation. The getter overrides supply the title, the navigation text color, the search icon
 * and five shortcut items. The click overrides open another activity for each tap, mostly through
 * launchActivity and sometimes through a static showActivity helper. The shortcut list and
 * onSelectedTab are linked by position, so they must change together.
 */
package com.tw.sylero.ui.cases.fragment;

import android.view.View;

import com.ag.controls.navigationview.NavigationInfo;
import com.tw.sylero.R;
import com.tw.sylero.ui.cases.ui.CaseCollectionsActivity;
import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.sylero.ui.cases.ui.CaseDemoFilterActivity;
import com.tw.sylero.ui.cases.ui.CaseHadBuyActivity;
import com.tw.sylero.ui.cases.ui.CaseMavinsActivity;
import com.tw.sylero.ui.cases.ui.CaseSearchActivity;
import com.tw.sylero.ui.cases.ui.FreeAcademicActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.ui.found.learning.BaseNewCaseIndexFragment;
import com.brabelor.library.ui.usercenter.setting.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseIndexFragment extends BaseNewCaseIndexFragment{
    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);

        // Set after super.initPageView, so this is the last value given here to the left title.
        // The text reads "Health audio | Free".
        layoutPopupLearning.setLeftTitle("健康音频 | 免费");
    }

    //设置导航栏文字颜色
    @Override
    public int getIndexSettingTextColor() {
        return getResources().getColor(R.color.color_white);
    }

    //设置查找图标
    @Override
    public int getNavigationSearchIcon() {
        return R.mipmap.navigationbar_search_w;
    }

    //设置滑动内容
    @Override
    public List<NavigationInfo> getNavigationItem() {
        // Order matters: onSelectedTab maps positions 0 to 4 onto these entries in this order
        // (expert column, purchased, study record, favorites, feedback). Each entry passes the
        // same mipmap for both icon arguments.
        List<NavigationInfo> infos = new ArrayList<NavigationInfo>();
        infos.add(new NavigationInfo("专家专栏", R.mipmap.thesis_icon_1, R.mipmap.thesis_icon_1));
        infos.add(new NavigationInfo("已购", R.mipmap.thesis_icon_2, R.mipmap.thesis_icon_2));
        infos.add(new NavigationInfo("学习记录", R.mipmap.thesis_icon_3,R.mipmap.thesis_icon_3));
        infos.add(new NavigationInfo("收藏夹", R.mipmap.thesis_icon_4, R.mipmap.thesis_icon_4));
        infos.add(new NavigationInfo("意见反馈", R.mipmap.thesis_icon_5, R.mipmap.thesis_icon_5));
        return infos;
    }

    @Override
    public void onViewFlowItemClick(Advertisement advertisement) {
        // Passes the base fragment's musicPlayerHelper along with the tapped banner advertisement.
        ViewController.showViewFlowActivity(mContext,advertisement,musicPlayerHelper);
    }

    @Override
    public void onSelectedTab(int position) {
        // A position outside 0 to 4 matches no case and launches nothing. Position 2 opens
        // FreeAcademicActivity preset to AudioType.Sleep, while onAudioTitleClick opens the same
        // activity with no bundle.
        switch (position){
            case 0:
                launchActivity(CaseMavinsActivity.class);
                break;
            case 1:
                launchActivity(CaseHadBuyActivity.class);
                break;
            case 2:
                launchActivity(FreeAcademicActivity.class,FreeAcademicActivity.setBundle(AudioType.Sleep));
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
    public void onCaseItemClick(CaseInfo caseInfo) {
        // Calls the (Fragment, requestCode, id) overload with 22, instead of the two-argument
        // form, which uses 1.
        CaseDemoDetailActivity.showActivity(this,22,caseInfo.getID());
    }

    @Override
    public void onAudioTitleClick() {
        launchActivity(FreeAcademicActivity.class);
    }

    @Override
    public void onCaseTitleClick() {
        // Case title and search both pass 23 as the second launchActivity argument.
        launchActivity(CaseDemoFilterActivity.class,23);
    }

    @Override
    public void onSearchClick() {
        launchActivity(CaseSearchActivity.class,23);
    }

    @Override
    public String getTitleView() {
        // Title text reads "Discover".
        return "发现";
    }
}
