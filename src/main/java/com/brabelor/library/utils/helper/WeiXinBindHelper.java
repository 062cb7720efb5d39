/*
 * Binds a WeChat account: a third-party login returns the openid, unionid and token, a Handler
 * message passes them to weixinBind, and weixinBind sends them to the user service and reports to
 * the listener given to bindWeiXin. initWeiXinUser first fetches the user's WeChat status. If a
 * rebind is needed, it shows a confirm dialog whose OK button runs bindWeiXin; every other outcome
 * goes straight to the app-update check. State such as the dialog, listener and flag belongs to
 * each instance. The context is cast to Activity for the update check, so it must be an Activity
 * when initWeiXinUser is used.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.friends.Wechat;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.http.subscribers.SubscriberOnNextListener;
import com.ag.share.tplogin.AGThirdLogin;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

public class WeiXinBindHelper {
    Context mContext;

    private WeiXinBindHelper(Context context) {
        mContext = context;
    }

    /**
     * Builds a new helper on every call, so nothing is shared between callers.
     */
    public static WeiXinBindHelper getInstance(Context context) {
        return new WeiXinBindHelper(context);
    }

    /**
     * Stored by bindWeiXin and read later by weixinBind once the asynchronous login returns, so it
     * always belongs to the latest bindWeiXin call.
     */
    SubscriberOnNextListener<CommonJson> mOnNextListener;

    /**
     * 绑定微信
     *
     * @param onNextListener
     */
    public void bindWeiXin(SubscriberOnNextListener<CommonJson> onNextListener) {
        if (mContext == null)
            throw new NullPointerException(BaseApplication.getInstance().getString(R.string.str_param_error));
        mOnNextListener = onNextListener;
        AGThirdLogin.getInstance().tpLogin(mContext, Wechat.NAME, new AGThirdLogin.IAGTPLogin() {
            @Override
            public void onLoginSuccess(AGThirdLogin.tpLoginParams tpLoginParams) {
                WXLoginRequest wxLoginRequest = new WXLoginRequest();
                wxLoginRequest.setOpenID(tpLoginParams.getOpenid());
                wxLoginRequest.setUnionID(tpLoginParams.getUnionid());
                wxLoginRequest.setAccessToken(tpLoginParams.getToken());
                // Hands the login result to mHandler with what 1 under the bundle key "Key_1", and
                // handleMessage reads back with that same pair, so the two must change together.
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putParcelable("Key_1", wxLoginRequest);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onLoginFail(int code, String msg) {
                // Code 0 reports that WeChat is missing. For other codes, a helper started through
                // initWeiXinUser turns the open dialog into a failure notice. Otherwise only code
                // 2 shows the SDK message, and other codes stay silent.
                switch (code) {
                    case 0:
                        BaseApplication.getInstance().toast("尚未安装微信");
                        break;
                    default:
                        if (initWeiXinUser) {
                            bindFailDialog();
                        } else if (code == 2)
                            BaseApplication.getInstance().toast(msg);
                        break;
                }
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so this helper
     * must be created on a thread that has one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://绑定微信号
                    if (msg.getData() != null) {
                        WXLoginRequest wxLoginRequest = (WXLoginRequest) BundleHelper.getBundleParcelable(msg.getData(), "Key_1", this.getClass());
                        weixinBind(wxLoginRequest);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信帐号绑定
     *
     * @param wxLoginRequest 绑定信息
     */
    private void weixinBind(WXLoginRequest wxLoginRequest) {
        // Success goes directly to mOnNextListener. On error, the rebind dialog is closed if it is
        // showing and the error message is shown as a toast.
        ServiceFactory.getInstance().getRxUserHttp().weiXinBind(wxLoginRequest, new ProgressSubscriber<>(mOnNextListener, msg -> {
            if (mWXConfirmDialog != null && mWXConfirmDialog.isShowing())
                mWXConfirmDialog.dismiss();
            BaseApplication.getInstance().toast(msg);
        }, mContext));
    }

    ConfirmDialog mWXConfirmDialog;

    /**
     * 绑定失败弹出框
     */
    private void bindFailDialog() {
        // Does nothing unless initWeiXinUser created the dialog. It rewrites that dialog's title
        // and message in place instead of opening a new one.
        if (mWXConfirmDialog == null)
            return;
        mWXConfirmDialog.setTitle("绑定失败");
        mWXConfirmDialog.setMsg("无法使用微信登录，请尝试重新绑定。");
    }

    /**
     * Set only by initWeiXinUser and never reset; it selects the failure-dialog path in
     * onLoginFail.
     */
    private boolean initWeiXinUser;

    /**
     * 初始化微信用户信息，并查看是否需要重新绑定微信
     */
    public void initWeiXinUser(final SubscriberOnNextListener<CommonJson> onNextListener) {
        initWeiXinUser = true;
        ServiceFactory.getInstance().getRxUserHttp().getWeiXinUser(new ProgressSubscriber<>(weiXinUser -> {
            if (weiXinUser != null && weiXinUser.isNeedReBind()) {
                mWXConfirmDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        // After a successful rebind the dialog closes, the caller's listener gets
                        // the result, and only then does the update check run, so the check waits
                        // for the bind.
                        bindWeiXin(commonJson -> {
                            if (mWXConfirmDialog != null)
                                mWXConfirmDialog.dismiss();
                            if (onNextListener != null)
                                onNextListener.onNext(commonJson);
                            AppHelper.checkAppUpdate((Activity) mContext, false);
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // The dialog is shown before it is configured. It is closed from code: in the bind
                // success listener above and in weixinBind's error handler.
                mWXConfirmDialog.show();
                mWXConfirmDialog.setTitle("服务升级公告");
                mWXConfirmDialog.setMsg("医随身服务已全面升级，为您提供更加全面、安全、稳定的在线问诊服务。为确保您的帐号不受影响，请您重新授权微信绑定帐号。");
                mWXConfirmDialog.setCancelText(null);
                mWXConfirmDialog.setOKText("立即绑定");
                mWXConfirmDialog.setButtonTextColor(mContext.getResources().getColor(R.color.color_font_dark_gray));
                mWXConfirmDialog.setBackCancel(false);
                mWXConfirmDialog.setOkDismiss(false);
            } else {
                // Also reached when no rebind is needed or the status is null, so the update check
                // runs whenever no dialog is shown.
                AppHelper.checkAppUpdate((Activity) mContext, false);
            }
        }, e -> AppHelper.checkAppUpdate((Activity) mContext, false), mContext));
    }
}
