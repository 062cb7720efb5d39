/*
 * Shows messages through one shared android.widget.Toast and cancels the previous one, so rapid
 * calls replace each other instead of queueing.
 */
package com.ag.common.other;

import android.content.Context;
import android.text.TextUtils;

/**
 * 提示：同一时间只显示一个 Toast，新的替换旧的
 */
public class Toast {
    private static android.widget.Toast sToast;

    public static void ToastMessage(Context context, String message) {
        showToast(context, message, android.widget.Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // Using the application context keeps the static field from holding on to an Activity
        // after it is destroyed.
        sToast = android.widget.Toast.makeText(context.getApplicationContext(), message, duration);
        sToast.show();
    }
}
