/*
 * Builds the personal center tab: a user header, a three-entry navigation menu and a column of
 * rows that each open a screen or run an action. Setup runs through the base fragment hooks:
 * initPageView caches the user info and builds the menu, initPageViewListener wires the clicks,
 * and process fills the header and the system message red dot. Row clicks routed through
 * mDoubleClickListener are resolved by view id in setOnDoubleClickListener. Screens opened with
 * request code 2 report back through onActivityResult, which rereads the stored user and redraws
 * the header when they return 118.
 */
package com.syrezo.mxyydz.ui.index.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.index.QRScanActivity;
import com.syrezo.mxyydz.ui.patient.FurtherPlanActivity;
import com.syrezo.mxyydz.ui.patient.PatientMedicalActivity;
import com.syrezo.mxyydz.ui.patient.WithHelpActivity;
import com.syrezo.mxyydz.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.syrezo.mxyydz.ui.usercenter.setting.SettingActivity;
import com.syrezo.mxyydz.ui.usercenter.userinfo.UserHeadActivity;
import com.syrezo.mxyydz.ui.usercenter.userinfo.UserInfoActivity;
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
 * 个人中心
 */
public class MineFragment extends BaseFragment {

    /**
     * The ten view fields below are filled by MineFragment_ViewBinding from the fragment_mine
     * layout and set back to null on unbind, so they can only be used between those two points.
     */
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

    @BindView(R.id.layout_top)
    UserTopView layout_top;

    @BindView(R.id.layout_scan_code)
    NormalTextImageRightView layout_scan_code;

    //分享
    private AppShare mAppShare;

    @Override
    protected int initPageLayoutId() {
        // The translucent status bar is applied here, before the layout id is returned, and again
        // in onHiddenChanged whenever the tab is shown again.
        setStatusBarTranslucent();
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);

        // Snapshot of the stored user taken once at page setup. The study record row reads its
        // user number from this copy, and updateUserView does not refresh it.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();

        AppHelper.setUserTopViewHeight(layout_top);

        initNavigationMenu();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        //我的帮助
        mLayoutWithHelp.setOnClickListener(v -> launchActivity(WithHelpActivity.class));

        //监听所有绑定了的点击事件
        mLayoutUserinfo.setOnClickListener(mDoubleClickListener);
        // The with-help row and the account view use their own lambdas. These rows share
        // mDoubleClickListener and are told apart by id in setOnDoubleClickListener.
        mLayoutInviteFriends.setOnClickListener(mDoubleClickListener);
        mLayoutSettting.setOnClickListener(mDoubleClickListener);
        layout_system_message.setOnClickListener(mDoubleClickListener);

        // Opens UserHeadActivity with request code 2, so a 118 result from it makes
        // onActivityResult redraw the header.
        layout_top.setImageHeadClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                launchActivity(UserHeadActivity.class, 2);
            }
        });
        // Unlike the user info row, which passes request code 2, this opens UserInfoActivity
        // without a request code.
        layout_top.setAccountViewClick(v -> launchActivity(UserInfoActivity.class));

        layout_download_manage.setOnClickListener(mDoubleClickListener);
        layout_study_record.setOnClickListener(mDoubleClickListener);
        layout_scan_code.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        //显示或者更新用户信息
        updateUserView();

        // This only switches the dot on. When the cached flag is false the dot keeps its current
        // state, and hiding it takes setSystemMessageRedDot(false).
        if(CacheHelper.showSystemMessageRed(getContext().getApplicationContext())){
            setSystemMessageRedDot(true);
        }

    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    /**
     * Menu positions follow list order: 0 is the order record, 1 the medical record, 2 the further
     * plan. Inserting or reordering entries shifts the positions that the switch below relies on.
     */
    private void initNavigationMenu() {
        List<NavigationInfo> list = new ArrayList<>();
        list.add(new NavigationInfo(getString(R.string.str_order_record), R.mipmap.me_profile_record, R.mipmap.me_profile_record));
        list.add(new NavigationInfo(getString(R.string.str_my_medical), R.mipmap.me_profile_case, R.mipmap.me_profile_case));
        list.add(new NavigationInfo(getString(R.string.str_further_plan), R.mipmap.me_profile_referral, R.mipmap.me_profile_referral));
        layout_navigation_menu.initData(list);
        layout_navigation_menu.setReClickEvent(true);
        // Any position outside 0 to 2 falls to default and does nothing.
        layout_navigation_menu.setOnSelectedTabListener(position -> {
            switch (position) {
                case 0:
                    //问诊记录
                    launchActivity(DiagnoseRecordActivity.class);

                    break;
                case 1:
                    //病历
                    launchActivity(PatientMedicalActivity.class);
                    break;
                case 2:
                    //再次就诊
                    launchActivity(FurtherPlanActivity.class);

                    break;
                default:
                    break;
            }

        });
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // The cases match the ids registered with mDoubleClickListener in initPageViewListener. A
        // row added there also needs a case here, or its click is ignored.
        switch (view.getId()) {
            //下载管理
            case R.id.layout_download_manage:
                launchActivity(AudioDownloadManageActivity.class);
                break;
            //邀请好友
            case R.id.layout_invite_friends:
                inviteFriends();
                break;
            //扫描二维码
            case R.id.layout_scan_code:
                launchActivity(QRScanActivity.class);
                break;
            //系统设置
            case R.id.layout_settting:
                launchActivity(SettingActivity.class);
                break;
            //学习记录
            case R.id.layout_study_record:
                // Uses mUserBaseInfo captured in initPageView, so the user number comes from page
                // setup rather than from the latest stored user.
                ShareHelper.getInstance().getStudyRecord(getActivity(), mUserBaseInfo.getUserNumber());
                break;
            //系统消息
            case R.id.layout_system_message:
                launchActivity(SystemMessageActivity.class);
                break;
            //用户信息
            case R.id.layout_userinfo:
                launchActivity(UserInfoActivity.class, 2);
                break;
            default:
                break;
        }
    }

    private void updateUserView() {
        // Rereads the stored user on every call instead of using mUserBaseInfo, so a change saved
        // by another screen appears. The update is posted to the UI thread, so callers such as
        // onActivityResult need not be on it.
        getActivity().runOnUiThread(() -> {
            UserBaseInfo userInfo = DataHelper.getInstance().getUserBaseInfo();
            layout_top.initMineInfo(userInfo);
        });
    }

    /**
     * 邀请好友
     */
    void inviteFriends() {
        // The share payload is fetched once and kept in mAppShare, and later taps share it without
        // a request. A null result leaves the cache empty, so the next tap asks the server again.
        if (mAppShare != null) {
            AppHelper.share(getActivity(), mAppShare);
        } else {
            ServiceFactory.getInstance().getRxCommonHttp().appShare(new ProgressSubscriber<>(result -> {
                if (result != null) {
                    mAppShare = result;
                    AppHelper.share(getActivity().getApplicationContext(), result);
                }
            },getActivity()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 (head image or user info row) together with result 118 refreshes the
        // header. MedicalSettingActivity returns 118 after a successful save. Example: 118 on
        // request 2 calls updateUserView, while 0 on request 2 does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //用户信息
        if (resultCode != 113 && requestCode == 2 && resultCode == 118) {
            //重新刷新用户信息
            updateUserView();
        }

    }

    /**
     * 设置系统消息红点
     */
    public void setSystemMessageRedDot(boolean isVisibility){
        layout_system_message.setImageRed(isVisibility);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, so the status bar state from
        // initPageLayoutId is restored each time the tab is shown, not only at creation.
        if (!hidden){
            setStatusBarTranslucent();
        }
    }

}
