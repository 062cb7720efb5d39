/*
 * Builds the user's profile tab: an account header, a row of three shortcut tabs, and a column of
 * menu rows that mostly open other screens. Setup runs through the base class hooks in order: the
 * layout id is chosen, views are prepared and the cached user info is read, listeners are
 * attached, and then process refreshes the header and may show the system-message red dot. Rows
 * registered with the inherited mDoubleClickListener are dispatched by view id in
 * setOnDoubleClickListener, while the help row and the header use their own listeners. The header
 * is refreshed again when a screen opened with request code 2 returns result 118.
 */
package com.tw.lanvalio.ui.index.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.index.QRScanActivity;
import com.tw.lanvalio.ui.patient.FurtherPlanActivity;
import com.tw.lanvalio.ui.patient.PatientMedicalActivity;
import com.tw.lanvalio.ui.patient.WithHelpActivity;
import com.tw.lanvalio.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.tw.lanvalio.ui.usercenter.setting.SettingActivity;
import com.tw.lanvalio.ui.usercenter.userinfo.UserHeadActivity;
import com.tw.lanvalio.ui.usercenter.userinfo.UserInfoActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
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
 * Title: App<p>
 * Description: 我的界面<p>
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_navigation_menu)
    AGNavigationView layout_navigation_menu;
    @BindView(R.id.layout_system_message)
    NormalTextImageRightView layout_system_message;
    @BindView(R.id.layout_with_help)
    NormalTextImageRightView mLayoutWithHelp;
    @BindView(R.id.layout_userinfo)
    NormalTextImageRightView mLayoutUserinfo;
    @BindView(R.id.layout_invite_friends)
    NormalTextImageRightView mLayoutInviteFriends;
    @BindView(R.id.layout_settting)
    NormalTextImageRightView mLayoutSettting;
    @BindView(R.id.layout_download_manage)
    NormalTextImageRightView layout_download_manage;
    @BindView(R.id.layout_study_record)
    NormalTextImageRightView layout_study_record;
    @BindView(R.id.layout_scan_code)
    NormalTextImageRightView layout_scan_code;

    /**
     * Share payload from the server, kept after the first non-null reply so later invite taps
     * share it without another request; stays null until then.
     */
    private AppShare mAppShare;

    @Override
    protected int initPageLayoutId() {
        // Applied before the layout id is returned so it is in effect when the page first appears;
        // onHiddenChanged repeats it whenever the tab is shown again.
        setStatusBarTranslucent();
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
        // Read only once here; the study-record row later uses this value, so this class does not
        // refresh it after a header update.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        AppHelper.setUserTopViewHeight(layout_top);
        // Must run after the views are bound, since it fills the navigation view.
        initNavigationMenu();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // A plain lambda rather than the shared listener, so this row never reaches the id switch
        // in setOnDoubleClickListener.
        mLayoutWithHelp.setOnClickListener(v -> launchActivity(WithHelpActivity.class));
        mLayoutUserinfo.setOnClickListener(mDoubleClickListener);
        mLayoutInviteFriends.setOnClickListener(mDoubleClickListener);
        mLayoutSettting.setOnClickListener(mDoubleClickListener);
        layout_system_message.setOnClickListener(mDoubleClickListener);
        layout_top.setImageHeadClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Request code 2 lets onActivityResult refresh the header when this screen returns
                // result 118.
                launchActivity(UserHeadActivity.class, 2);//个人头像更改页面
            }
        });
        // Opened without a request code, so returning from this screen never triggers the header
        // refresh, unlike the user-info row, which passes 2.
        layout_top.setAccountViewClick(v -> launchActivity(UserInfoActivity.class));
        layout_download_manage.setOnClickListener(mDoubleClickListener);
        layout_study_record.setOnClickListener(mDoubleClickListener);
        layout_scan_code.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        //加载个人头像
        updateUserView();

        // The dot is only switched on here, never off; setSystemMessageRedDot is public so the dot
        // can be changed from outside.
        if (CacheHelper.showSystemMessageRed(getContext().getApplicationContext())) {
            setSystemMessageRedDot(true);
        }
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    //初始化导航数据
    private void initNavigationMenu() {
        // The order of entries fixes the tab positions 0, 1 and 2 that the switch below relies on,
        // so reordering the list means reordering the cases too.
        List<NavigationInfo> list = new ArrayList<>();
        list.add(new NavigationInfo(getString(R.string.str_order_record), R.mipmap.me_profile_record, R.mipmap.me_profile_record));
        list.add(new NavigationInfo(getString(R.string.str_my_medical), R.mipmap.me_profile_case, R.mipmap.me_profile_case));
        list.add(new NavigationInfo(getString(R.string.str_further_plan), R.mipmap.me_profile_referral, R.mipmap.me_profile_referral));
        layout_navigation_menu.initData(list);
        layout_navigation_menu.setReClickEvent(true);
        layout_navigation_menu.setOnSelectedTabListener(position -> {
            switch (position) {
                case 0:
                    //订单记录
                    launchActivity(DiagnoseRecordActivity.class);
                    break;
                case 1:
                    //我的病历
                    launchActivity(PatientMedicalActivity.class);
                    break;
                case 2:
                    //复诊计划
                    launchActivity(FurtherPlanActivity.class);
                    break;
            }
        });
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Each case must match an id registered with mDoubleClickListener in initPageViewListener;
        // an id without a case does nothing.
        switch (view.getId()) {
            case R.id.layout_download_manage:
                //下载管理
                launchActivity(AudioDownloadManageActivity.class);
                break;
            case R.id.layout_invite_friends:
                //邀请朋友
                inviteFriends();
                break;
            case R.id.layout_scan_code:
                //扫码添加
                launchActivity(QRScanActivity.class);
                break;
            case R.id.layout_settting:
                //系统设置
                launchActivity(SettingActivity.class);
                break;
            case R.id.layout_study_record:
                //学习记录
                ShareHelper.getInstance().getStudyRecord(getActivity(), mUserBaseInfo.getUserNumber());
                break;
            case R.id.layout_system_message:
                //系统消息
                launchActivity(SystemMessageActivity.class);
                break;
            case R.id.layout_userinfo:
                //个人资料
                launchActivity(UserInfoActivity.class, 2);
                break;
        }
    }

    private void updateUserView() {
        // Re-reads user info from DataHelper on every call, so the header shows the latest cached
        // values, for example after the avatar screen returns.
        getActivity().runOnUiThread(() -> {
            UserBaseInfo baseInfo = DataHelper.getInstance().getUserBaseInfo();
            layout_top.initMineInfo(baseInfo);//用户头像
        });
    }

    /**
     * The first tap fetches the share payload with a progress subscriber and shares it on success;
     * later taps reuse the cached copy. A null reply shares nothing and leaves the cache empty, so
     * the next tap asks again.
     */
    void inviteFriends() {
        if (mAppShare != null) {
            AppHelper.share(getActivity(), mAppShare);
        } else {
            ServiceFactory.getInstance().getRxCommonHttp().appShare(new ProgressSubscriber<>(result -> {
                if (result != null) {
                    mAppShare = result;
                    AppHelper.share(getActivity().getApplicationContext(), result);
                }
            }, getActivity()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 113 is dropped before any request code is looked at.
        if (resultCode == 113) {
            return;
        }
        // Only request code 2 paired with result 118 refreshes the header: code 2 with result 113
        // has already returned, and code 1 with result 118 is ignored.
        if (requestCode == 2 && resultCode == 118) {
            updateUserView();
        }
    }

    public void setSystemMessageRedDot(boolean isVisible) {
        layout_system_message.setImageRed(isVisible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on each show or hide, for example when switching tabs; reapplies the status bar
        // style on show, since initPageLayoutId runs only once.
        if (!hidden) {
            setStatusBarTranslucent();
        }
    }
}
