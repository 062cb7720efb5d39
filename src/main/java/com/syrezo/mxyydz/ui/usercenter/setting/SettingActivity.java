/*
 * Settings screen where each row either opens a sub-screen or runs an action, reached through the
 * @OnClick handlers that the matching view binding wires up. Quick reply, feedback, password
 * change and about-us start activities through launchActivity. Help center opens a web view at a
 * URL taken from cached system settings. Clear cache and logout first ask for confirmation in a
 * bottom sheet. Logout calls the server and then, whether that succeeds or fails, tears down the
 * local session state and returns to the login screen.
 */
package com.syrezo.mxyydz.ui.usercenter.setting;

import android.os.Bundle;

import butterknife.OnClick;

import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.ActivityHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.usercenter.UserLoginActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.enums.QuickInputType;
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
 * @分类: 设置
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
    void quickReply(){
        // Opens the quick-reply editor with the Common input type packed into its start bundle.
        launchActivity(QuickReplyActivity.class, QuickReplyActivity.setBundle(QuickInputType.Common));
    }

    @OnClick(R.id.layout_help_center)
    void helpCenter(){
        // The help-center address comes from the system settings already held by DataHelper, not
        // from a request made here.
        UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
        WebViewActivity.showActivity(this, new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));
    }

    @OnClick(R.id.layout_feedback)
    void feedback(){
        launchActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.layout_updatepwd)
    void updatePwd(){
        // Password change reuses the mobile verification screen, which its bundle tells to run the
        // UpdatePwd flow.
        launchActivity(MobileValidActivity.class, MobileValidActivity.setBundle(MobileUseType.UpdatePwd));
    }

    @OnClick(R.id.layout_about_us)
    void aboutUs(){
        launchActivity(AboutUSActivity.class);
    }

    @OnClick(R.id.layout_check_update)
    void checkUpdate(){
        AppHelper.checkAppUpdate(this,true);
    }

    @OnClick(R.id.layout_clear_cache)
    void clearCache(){
        // Confirming the sheet passes the application context to AppHelper.exitApp.
        DialogHelper.getInstance().showBottomDialog(this, "确定要清除缓存？", "确定", new AGBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                AppHelper.exitApp(getApplicationContext());
            }
        });
    }

    @OnClick(R.id.layout_exit_login)
    void exitLogin(){
        DialogHelper.getInstance().showBottomDialog(this, "确定要退出登录？", "确定", new AGBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                logout();
            }
        });
    }

    private void logout(){
        // The result callback and the error callback both call exitApp, so the local session is
        // cleared even when the server logout fails.
        ServiceFactory.getInstance().getRxUserHttp().logout(new ProgressSubscriber<>(result -> {
            exitApp();
        }, errorMsg -> {
            exitApp();
        }, this));
    }

    private void exitApp(){
        // Cleanup runs before navigation: the playback timer is closed, cached user data and
        // new-friend data are wiped, and every tracked activity is finished. Only then is the
        // login screen started, so it is not among the activities being finished.
        BaseApplication.getInstance().getPlaybackService().closeTimer();
        DataHelper.getInstance().clearInfo();
        NewFriendHelper.getInstance().clearData();
        ActivityHelper.getInstance().finishAllActivity();
        launchActivity(UserLoginActivity.class);
    }
}
