/*
 * Settings screen whose rows open other screens, start an update check, or ask for confirmation in
 * a bottom dialog before ending the app or the session. ButterKnife binds each layout row to one
 * click method through SettingActivity_ViewBinding. Logging out calls the server first. Whether
 * that call succeeds or fails, the same local teardown then clears cached data and returns to the
 * login screen.
 */
package com.tw.lanvalio.ui.usercenter.setting;

import android.os.Bundle;

import butterknife.OnClick;

import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.ActivityHelper;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.usercenter.UserLoginActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.enums.QuickInputType;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.usercenter.password.MobileValidActivity;
import com.brabelor.library.ui.usercenter.setting.AboutUSActivity;
import com.brabelor.library.ui.usercenter.setting.FeedbackActivity;
import com.brabelor.library.ui.usercenter.setting.QuickReplyActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * describe：系统设置
 */

public class SettingActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_setting));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @OnClick(R.id.layout_quick_reply)
    void quickReply() {
        // Quick replies open in the Common input type, passed in through the bundle that
        // QuickReplyActivity builds.
        launchActivity(QuickReplyActivity.class,
                QuickReplyActivity.setBundle(QuickInputType.Common));
    }

    @OnClick(R.id.layout_help_center)
    void helpCenter() {
        // The help URL is read from the system settings cached in DataHelper, so no request is
        // made here, and the page title is fixed to 帮助中心.
        UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
        WebViewActivity.showActivity(this,
                new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));
    }

    @OnClick(R.id.layout_feedback)
    void feedback() {
        launchActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.layout_updatepwd)
    void updatePwd() {
        launchActivity(MobileValidActivity.class,
                MobileValidActivity.setBundle(MobileUseType.UpdatePwd));
    }

    @OnClick(R.id.layout_about_us)
    void aboutUs() {
        launchActivity(AboutUSActivity.class);
    }

    @OnClick(R.id.layout_check_update)
    void checkUpdate() {
        AppHelper.checkAppUpdate(this, true);
    }

    @OnClick(R.id.layout_clear_cache)
    void clearCache() {
        // Confirming this dialog runs only AppHelper.exitApp with the application context. The
        // which index of the chosen item is not read.
        DialogHelper.getInstance().showBottomDialog(this,
                "确定要清除缓存？", "确定", new AGBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        AppHelper.exitApp(getApplicationContext());
                    }
                });
    }

    @OnClick(R.id.layout_exit_login)
    void exitLogin() {
        // Logout starts only after the user confirms. Nothing is attached to dismissal, so closing
        // the dialog leaves the session unchanged.
        DialogHelper.getInstance().showBottomDialog(this,
                "确定要退出登录？", "确定", new AGBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        logout();
                    }
                });
    }

    /**
     * The success callback and the error callback both call exitApp, so local state is torn down
     * even when the server logout fails.
     */
    private void logout() {
        ServiceFactory.getInstance().getRxUserHttp().logout(
                new ProgressSubscriber<>(result -> exitApp(),
                        errorMsg -> exitApp(), this));
    }

    /**
     * Teardown order: stop the playback timer, clear DataHelper's cached info, clear
     * NewFriendHelper's data, finish every open activity, then open login.
     */
    private void exitApp() {
        BaseApplication.getInstance().getPlaybackService().closeTimer();
        DataHelper.getInstance().clearInfo();
        NewFriendHelper.getInstance().clearData();
        // All activities are finished before login is launched, so the login screen is the only
        // one opened after logout.
        ActivityHelper.getInstance().finishAllActivity();
        launchActivity(UserLoginActivity.class);
    }
}
