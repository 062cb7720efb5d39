/*
 * Authorises the user on a ShareSDK platform and reports the outcome through IAGTPLogin. A missing
 * platform or client fails at once with code 0. Otherwise the stored account is cleared so
 * authorisation runs again. The action listener turns completion into a tpLoginParams read from
 * the platform database, an error into code 1 and a cancel into code 2.
 */
package com.ag.share.tplogin;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方登录（ShareSDK 授权）。失败码：0 未安装客户端，1 授权出错，2 取消授权
 */
public class AGThirdLogin {
    private static AGThirdLogin instance;

    public interface IAGTPLogin {
        void onLoginSuccess(tpLoginParams params);

        void onLoginFail(int code, String msg);
    }

    /**
     * 授权得到的账号信息
     */
    public static class tpLoginParams {
        private String openid;
        private String unionid;
        private String token;
        /**
         * Filled on success but has no getter.
         */
        private String nickname;

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getToken() {
            return token;
        }
    }

    public static AGThirdLogin getInstance() {
        if (instance == null) {
            synchronized (AGThirdLogin.class) {
                if (instance == null) {
                    instance = new AGThirdLogin();
                }
            }
        }
        return instance;
    }

    public void tpLogin(Context context, String platformName, final IAGTPLogin listener) {
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null || !platform.isClientValid()) {
            listener.onLoginFail(0, "尚未安装客户端");
            return;
        }
        // 每次都重新授权，取最新的 token
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                PlatformDb db = platform.getDb();
                tpLoginParams params = new tpLoginParams();
                params.openid = db.getUserId();
                // The union id is read by key from the platform database, while the other fields
                // use PlatformDb's accessors.
                params.unionid = db.get("unionid");
                params.token = db.getToken();
                params.nickname = db.getUserName();
                listener.onLoginSuccess(params);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Passes the throwable's message, which may itself be null.
                listener.onLoginFail(1, throwable == null ? "授权失败" : throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                listener.onLoginFail(2, "取消授权");
            }
        });
        // This call starts the request whose outcome arrives in the listener above, which is why
        // the listener is attached first.
        platform.showUser(null);
    }
}
