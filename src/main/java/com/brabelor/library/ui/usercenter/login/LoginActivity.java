/*
 * Abstract login page. It reads the mobile and password fields and an optional launch target from
 * the intent. The login, register, forgot-password and WeChat views all go to one click handler. A
 * password login needs both fields non-empty after trimming and then calls the subclass's
 * loginServer. A WeChat login first gets the third-party authorisation and sends its openid,
 * unionid and token to the server; the server's result goes to imLoginServer with true.
 */
package com.brabelor.library.ui.usercenter.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.share.tplogin.AGThirdLogin;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.password.MobileValidActivity;
import com.brabelor.library.ui.usercenter.register.RegisterActivity;
import com.ag.common.helper.BundleHelper;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * 文件描述：登录页面的基类
 */
public abstract class LoginActivity extends BaseActivity {

    /**
     * Where to go after the login (chat, player, push action), passed by the start page under
     * "Key_Object".
     */
    protected AppLaunchParams mAppLaunchParams;
    protected EditText layout_et_mobile;
    protected EditText layout_et_pwd;

    /**
     * Stores the target under the same key that initPageView reads.
     */
    public static Bundle setBundle(AppLaunchParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        layout_et_mobile = findViewById(R.id.layout_et_mobile);
        layout_et_pwd = findViewById(R.id.layout_et_pwd);
        mAppLaunchParams = (AppLaunchParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        int[] ids = {R.id.layout_btn_login, R.id.layout_tv_register, R.id.layout_tv_forget_pwd, R.id.layout_img_wx};
        for (int id : ids) {
            View view = findViewById(id);
            // A view missing from the layout is skipped instead of failing.
            if (view != null) {
                view.setOnClickListener(mDoubleClickListener);
            }
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_btn_login) {
            String name = layout_et_mobile.getText().toString().trim();
            String psw = layout_et_pwd.getText().toString().trim();
            // The mobile is checked before the password, so an empty mobile is reported first.
            // Because of trim, input made only of spaces counts as empty.
            if (TextUtils.isEmpty(name)) {
                toast(getString(R.string.str_input_mobile));
                return;
            }
            if (TextUtils.isEmpty(psw)) {
                toast("请输入密码");
                return;
            }
            loginServer(name, psw);
        } else if (id == R.id.layout_tv_register) {
            launchActivity(RegisterActivity.class);
        } else if (id == R.id.layout_tv_forget_pwd) {
            // Opens mobile validation in its forgot-password mode.
            launchActivity(MobileValidActivity.class, MobileValidActivity.setBundle(MobileUseType.ForgetPwd));
        } else if (id == R.id.layout_img_wx) {
            wxLogin();
        }
    }

    /**
     * WeChat authorisation, then the server's WeChat login; the IM login follows in the app.
     */
    protected void wxLogin() {
        AGThirdLogin.getInstance().tpLogin(mContext, Wechat.NAME, new AGThirdLogin.IAGTPLogin() {
            @Override
            public void onLoginSuccess(AGThirdLogin.tpLoginParams tpLoginParams) {
                WXLoginRequest request = new WXLoginRequest();
                request.setOpenID(tpLoginParams.getOpenid());
                request.setUnionID(tpLoginParams.getUnionid());
                request.setAccessToken(tpLoginParams.getToken());
                // A server error shows as a toast. Only a successful result reaches imLoginServer,
                // flagged as a WeChat login.
                ServiceFactory.getInstance().getRxUserHttp().weiXinLogin(request,
                        new ProgressSubscriber<>(result -> imLoginServer(result, true), msg -> toast(msg), mContext));
            }

            @Override
            public void onLoginFail(int code, String msg) {
                // A failed authorisation only shows its message and makes no server call.
                toast(msg);
            }
        });
    }

    /**
     * The progress dialog shown while a WeChat login goes on.
     */
    protected Dialog wxLoginDialog() {
        // Returns the base class's mDialog without creating one.
        return mDialog;
    }

    /**
     * 账号密码登录
     */
    public abstract void loginServer(String name, String psw);

    /**
     * 环信登录（登录结果已取得）
     *
     * @param isWXBindStates true after a WeChat login
     */
    public abstract void imLoginServer(LoginResult data, boolean isWXBindStates);
}
