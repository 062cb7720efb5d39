/*
 * Handles Huawei push callbacks. A newly issued token is logged, registered with the EMClient chat
 * service and uploaded to the app server; incoming push messages go unchanged to the base
 * receiver.
 */
package com.brabelor.library.receiver;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ag.http.subscribers.ProgressSubscriber;
import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.brabelor.library.dao.factory.ServiceFactory;

public class HWReciver extends PushReceiver {
    private static final String TAG = "HWReciver";

             @Override
                     public void onToken(Context context, String token, Bundle extras) {
             super.onToken(context, token, extras);

                     Log.d(TAG, "onToken:" + token);
            // 向EMClient注册Token
            EMClient.getInstance().sendHMSPushTokenToServer(token);
            String deviceToken = String.format("华为推送Token："+token);

            // The token text is sent through uploadErrorMsg, and the empty callback discards
            // whatever the server returns.
            ServiceFactory.getInstance().getRxCommonHttp()
                    .uploadErrorMsg(deviceToken, new ProgressSubscriber<>(data -> {
                    }));
        }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return super.onPushMsg(context, msg, bundle);
    }

}
