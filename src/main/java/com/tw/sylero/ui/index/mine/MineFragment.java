/*
 * Builds the user-center tab: a header with the current user's profile, a three-entry navigation
 * menu, and a column of rows that open other screens or start actions. Views are bound into the
 * package-private fields and wired in initPageViewListener. Most rows share mDoubleClickListener,
 * and setOnDoubleClickListener sorts their clicks by view id. The profile header is filled from
 * DataHelper in process, and again when a screen opened with request code 2 returns result 118.
 * The invite row fetches share content once and keeps it in mAppShare for later taps.
 */
package com.tw.sylero.ui.index.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.patient.FurtherPlanActivity;
import com.tw.sylero.ui.patient.PatientMedicalActivity;
import com.tw.sylero.ui.patient.WithHelpActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.tw.sylero.ui.usercenter.setting.SettingActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserHeadActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserInfoActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.found.cases.ui.AudioDownloadManageActivity;
import com.brabelor.library.ui.usercenter.userinfo.SystemMessageActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.CacheHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.widgets.UserTopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field here is filled by MineFragment_ViewBinding from the inflated layout and set
 * back to null by its unbind, so the fields are only usable between those two calls.
 */
public class MineFragment extends BaseFragment {
    //region extra
    UserTopView layout_top; //用户资料
    AGNavigationView layout_navigation_menu;
    NormalTextImageRightView layout_system_message;
    NormalTextImageRightView mLayoutWithHelp;
    NormalTextImageRightView mLayoutUserinfo;
    NormalTextImageRightView mLayoutInviteFriends;
    NormalTextImageRightView mLayoutSettting;
    NormalTextImageRightView layout_download_manage;
    NormalTextImageRightView layout_study_record;
    NormalTextImageRightView layout_scan_code;

    //endregion

    //region extra
    private AppShare mAppShare;

    //endregion

    @Override
    protected int initPageLayoutId() {
        // This runs when the layout id is requested, so the translucent status bar is set before
        // the view is built; onHiddenChanged sets it again when the tab reappears.
        setStatusBarTranslucent();
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPageView(final View view) {
        super.initPageView(view);
        // This keeps a snapshot of the user in the inherited field; the study-record row reads the
        // user number from it, while updateUserView reads DataHelper afresh each time.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        AppHelper.setUserTopViewHeight(layout_top);
        initNavigationMenu();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // The help row and the header account view use plain lambdas and the header avatar uses
        // NoDoubleClickListener; every other row goes through mDoubleClickListener and is
        // dispatched by id in setOnDoubleClickListener.
        mLayoutWithHelp.setOnClickListener((view) -> launchActivity(WithHelpActivity.class));
        mLayoutUserinfo.setOnClickListener(mDoubleClickListener);
        mLayoutInviteFriends.setOnClickListener(mDoubleClickListener);
        mLayoutSettting.setOnClickListener(mDoubleClickListener);
        layout_system_message.setOnClickListener(mDoubleClickListener);
        layout_top.setImageHeadClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Request code 2 is the one onActivityResult checks, so a 118 result from this
                // screen refreshes the header.
                launchActivity(UserHeadActivity.class, 2);
            }
        });
        layout_top.setAccountViewClick((v) -> launchActivity(UserInfoActivity.class));
        layout_download_manage.setOnClickListener(mDoubleClickListener);
        layout_study_record.setOnClickListener(mDoubleClickListener);
        layout_scan_code.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(final Bundle bundle) {
        super.process(bundle);
        updateUserView();
        // This only switches the dot on; turning it off is left to setSystemMessageRedDot(false).
        if (CacheHelper.showSystemMessageRed(mContext.getApplicationContext())) {
            setSystemMessageRedDot(true);
        }
    }

    @Override
    protected void performHandleMessage(final Message msg) {
        super.performHandleMessage(msg);
    }

    //区域菜单点击
    private void initNavigationMenu() {
        List<NavigationInfo> navigationMenuList = new ArrayList<>();
        // The switch below follows the order in which these entries are added: 0 is consultation
        // records, 1 is prescription records and 2 is the further-plan list, so any reordering
        // here must be mirrored there.
        navigationMenuList.add(new NavigationInfo("咨询记录", R.mipmap.me_profile_record, R.mipmap.me_profile_record));
        navigationMenuList.add(new NavigationInfo("药方记录", R.mipmap.me_profile_case, R.mipmap.me_profile_case));
        navigationMenuList.add(new NavigationInfo(getString(R.string.str_further_plan), R.mipmap.me_profile_referral, R.mipmap.me_profile_referral));

        layout_navigation_menu.initData(navigationMenuList);
        layout_navigation_menu.setReClickEvent(true);
        layout_navigation_menu.setOnSelectedTabListener((position, info) -> {
            switch (position) {
                case 0: //咨询记录
                    launchActivity(DiagnoseRecordActivity.class);
                    break;
                case 1: //药方记录
                    launchActivity(PatientMedicalActivity.class);
                    break;
                case 2:
                    launchActivity(FurtherPlanActivity.class);
                    break;
            }
        });
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Each branch matches the id of a row registered with mDoubleClickListener; an id not
        // listed gets only the base call.
        int viewId = view.getId();
        if (viewId == R.id.layout_scan_code) {
            ViewController.scan(this);
        } else if (viewId == R.id.layout_download_manage) {
            launchActivity(AudioDownloadManageActivity.class);
        } else if (viewId == R.id.layout_study_record) {
            // The user number comes from the snapshot taken in initPageView, not from a fresh
            // DataHelper lookup.
            ShareHelper.getInstance().getStudyRecord(getActivity(), mUserBaseInfo.getUserNumber());
        } else if (viewId == R.id.layout_system_message) {
            launchActivity(SystemMessageActivity.class);
        } else if (viewId == R.id.layout_userinfo) {
            // This uses the same request code 2 as the avatar, so edits made here also refresh the
            // header on result 118.
            launchActivity(UserInfoActivity.class, 2);
        } else if (viewId == R.id.layout_settting) {
            launchActivity(SettingActivity.class);
        } else if (viewId == R.id.layout_invite_friends) {
            inviteFriends();
        }
    }

    //更新用户信息
    private void updateUserView() {
        // The work is posted to the UI thread, so it can be called from a result or network
        // callback; the user info is read inside the runnable, at the moment it runs.
        mContext.runOnUiThread(() -> {
            UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
            layout_top.initMineInfo(userBaseInfo);
        });
    }

    void inviteFriends() {
        // After one successful fetch the cached share content is reused, so later taps skip the
        // request.
        if (mAppShare != null) {
            AppHelper.share(getActivity(), mAppShare);
            return;
        }
        ProgressSubscriber<AppShare> shareRequest = new ProgressSubscriber<>((model) -> {
            // A null response is dropped without caching, so the next tap requests again.
            if (model == null) {
                return;
            }
            this.mAppShare = model;
            AppHelper.share(getActivity(), model);
        }, getActivity());
        ServiceFactory.getInstance().getRxCommonHttp().appShare(shareRequest);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 113 ends handling before the request code is looked at, for every request.
        if (resultCode == 113) {
            return;
        }
        switch (requestCode) {
            case 2:
                // Only result 118 on request 2 refreshes the header; any other result leaves it as
                // it is.
                if (resultCode == 118) {
                    updateUserView();
                }
                break;
        }
    }


    //设置系统角标是否需要显示为小红点
    public void setSystemMessageRedDot(boolean visibility) {
        layout_system_message.setImageRed(visibility);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar is reapplied each time the fragment is shown again; otherwise it is only
        // set when the layout id is read.
        if (!hidden) {
            setStatusBarTranslucent();
        }
    }

}
