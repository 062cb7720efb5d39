/*
 * Builds the settings screen: a list of rows that each open another screen, a web page, an update
 * check or a confirmation dialog. Every row's click goes through the shared mDoubleClickListener
 * and is routed by view id in setOnDoubleClickListener to one small handler per row. The sign-out
 * button and the account cancellation row both confirm in a bottom dialog and then call logout().
 * logout() calls the server and then runs exitApp(), on success or failure alike, which tears down
 * local session state and returns to the login page. The row views are assigned from outside by
 * SettingActivity_ViewBinding.
 */
package com.tw.sylero.ui.usercenter.setting;

import android.os.Bundle;
import android.view.View;

import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.ActivityHelper;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMClient;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.UserLoginActivity;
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

public class SettingActivity extends BaseActivity {

    /**
     * Row views are package-private and have no initializer. SettingActivity_ViewBinding, in the
     * same package, assigns them from the layout, so they stay null until that binding runs.
     */
    NormalTextImageRightView mLayoutQuickReply;
    NormalTextImageRightView mLayoutHelpCenter;
    NormalTextImageRightView mLayoutFeedback;
    NormalTextImageRightView mLayoutUpdatepwd;
    NormalTextImageRightView mLayoutAboutUs;
    NormalTextImageRightView mLayoutCheckUpdate;
    NormalTextImageRightView mLayoutClearCache;
    NoShadowButton mLayoutExitLogin;
    NormalTextImageRightView mLayoutPrivacyPolicy;
    NormalTextImageRightView mLayoutServiceProtocol;
    NormalTextImageRightView mLayoutLogout;

    @Override
    protected int initPageLayoutID() {
        // This layout must contain every id the binding class looks up, or binding fails.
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
        setCheckConnectNetwork(false);

        // Each view registered here needs a matching id branch in setOnDoubleClickListener; a view
        // without one gets the super call and nothing more.
        mLayoutQuickReply.setOnClickListener(mDoubleClickListener);
        mLayoutHelpCenter.setOnClickListener(mDoubleClickListener);
        mLayoutFeedback.setOnClickListener(mDoubleClickListener);
        mLayoutUpdatepwd.setOnClickListener(mDoubleClickListener);
        mLayoutAboutUs.setOnClickListener(mDoubleClickListener);
        mLayoutCheckUpdate.setOnClickListener(mDoubleClickListener);
        mLayoutClearCache.setOnClickListener(mDoubleClickListener);
        mLayoutExitLogin.setOnClickListener(mDoubleClickListener);

        mLayoutPrivacyPolicy.setOnClickListener(mDoubleClickListener);
        mLayoutServiceProtocol.setOnClickListener(mDoubleClickListener);
        mLayoutLogout.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);

        // Dispatch is on the clicked view's id. An id that matches no branch falls through and
        // does nothing after the super call.
        int resID = view.getId();
        if (resID == R.id.layout_quick_reply) {
            quickReply();
        } else if (resID == R.id.layout_help_center) {
            helpCenter();
        } else if (resID == R.id.layout_feedback) {
            feedback();
        } else if (resID == R.id.layout_updatepwd) {
            updatePwd();
        } else if (resID == R.id.layout_about_us) {
            aboutUs();
        } else if (resID == R.id.layout_check_update) {
            checkUpdate();
        } else if (resID == R.id.layout_clear_cache) {
            clearCache();

        } else if (resID == R.id.layout_exit_login) {
            exitLogin();
        } else if (resID == R.id.layout_privacy_policy) {
            // The URL is read from the cached system settings at click time, so a settings refresh
            // made elsewhere is picked up on the next click.
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(mContext, new WebViewParams(
                    urlInfo.getPrivacyProtocolUrl(), "隐私政策"));
        } else if (resID == R.id.layout_service_protocol) {
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(mContext, new WebViewParams(
                    urlInfo.getRegisterAgreementUrl(), "服务协议"));
        } else if (resID == R.id.layout_logout) {
            logoutDialog();
        }
    }


    void quickReply() {
        launchActivity(QuickReplyActivity.class, QuickReplyActivity.setBundle(QuickInputType.Common));
    }

    void helpCenter() {
        UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
        WebViewActivity.showActivity(this, new WebViewParams(
                urlInfo.getHelpCenterUrl(), "帮助中心"));
    }

    void feedback() {
        launchActivity(FeedbackActivity.class);
    }

    void updatePwd() {
        launchActivity(MobileValidActivity.class, MobileValidActivity.setBundle(MobileUseType.UpdatePwd));
    }

    void aboutUs() {
        launchActivity(AboutUSActivity.class);
    }

    void checkUpdate() {
        AppHelper.checkAppUpdate(this, true);
    }

    void clearCache() {

        // The position argument is ignored, so any item the sheet reports runs the same action.
        // The application context, not this activity, is passed on.
        DialogHelper.getInstance().showBottomDialog(this, "确定要清除缓存？", "确定", new AGBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                AppHelper.exitApp(getApplicationContext());
            }
        });
    }

    void exitLogin() {
        // logout() runs only from the sheet's click callback, so the session is left untouched
        // unless an item is chosen.
        DialogHelper.getInstance().showBottomDialog(this, "确定要退出登录？", "确定", new AGBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                logout();
            }
        });
    }

    void logoutDialog(){
        // Shares logout() with the sign-out button, so confirming here runs the same server call
        // and local teardown.
        DialogHelper.getInstance().showBottomDialog(this, "注销账户可能会造成您的资产、订单、健康数据等信息丢失，请确认是否继续注销该账户？",
                "注销", new AGBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        logout();
                    }
                });
    }

    private void logout(){
        // The success and error callbacks both end in exitApp(), so the local session is torn down
        // even if the server call fails. The activity is passed as the subscriber's context.
        ServiceFactory.getInstance().getRxUserHttp().logout(
                new ProgressSubscriber<>(msg -> exitApp(),
                        error -> exitApp(),
                        this));
    }

    /**
     * Order matters at the end: every activity, this one included, is finished before the login
     * page is launched, so the login screen is left as the only open activity.
     */
    private void exitApp() {
        // 退出环信登录
        EMClient.getInstance().logout(true);
        // 关闭播放服务的计时器
        BaseApplication.getInstance().getPlaybackService().closeTimer();
        // 清除用户信息
        DataHelper.getInstance().clearInfo();
        // 清除好友申请信息
        NewFriendHelper.getInstance().clearData();
        // 关闭所有activity
        ActivityHelper.getInstance().finishAllActivity();
        // 跳转到登录页面
        launchActivity(UserLoginActivity.class);
    }
}
