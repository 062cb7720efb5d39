/*
 * Starts app screens and system pages: activities with or without a result and an optional Bundle,
 * the dialer, the image picker and Wi-Fi settings. The overloads that take a key and a Bundle
 * share createIntent, which attaches the Bundle as one extra that the target reads back under the
 * same key.
 */
package com.ag.common.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * 页面跳转：参数 Bundle 以 bundleKey（通常为 "Key_Bundle"）放入 Intent
 */
public class AGActivity {

    public static void showActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void showActivityForResult(Fragment fragment, Class<?> cls, int requestCode) {
        // The Fragment starts the Intent itself, so onActivityResult is delivered to the Fragment;
        // its context only builds the Intent.
        fragment.startActivityForResult(new Intent(fragment.getContext(), cls), requestCode);
    }

    public static void showActivityForResult(Context context, Class<?> cls, int requestCode) {
        // Passing a null key and Bundle means createIntent adds no extra.
        showActivityForResult(context, cls, requestCode, null, null);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode, String bundleKey, Bundle bundle) {
        activity.startActivityForResult(createIntent(activity, cls, bundleKey, bundle), requestCode);
    }

    public static void showActivityForResult(Fragment fragment, Class<?> cls, int requestCode, String bundleKey, Bundle bundle) {
        fragment.startActivityForResult(createIntent(fragment.getContext(), cls, bundleKey, bundle), requestCode);
    }

    /**
     * Context 不是 Activity 时无法取得结果，以新任务启动
     */
    public static void showActivityForResult(Context context, Class<?> cls, int requestCode, String bundleKey, Bundle bundle) {
        Intent intent = createIntent(context, cls, bundleKey, bundle);
        // Only an Activity can receive a result. Otherwise the requestCode goes unused, and
        // FLAG_ACTIVITY_NEW_TASK is needed because a non-Activity Context has no task to start
        // into.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static Intent createIntent(Context context, Class<?> cls, String bundleKey, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // Both the key and the Bundle must be non-null; if either is missing, the Intent carries
        // no extras.
        if (bundleKey != null && bundle != null) {
            intent.putExtra(bundleKey, bundle);
        }
        return intent;
    }

    /**
     * 拨号页（不直接拨出）
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL fills the number into the dialer without placing the call and needs no call
        // permission. The number is appended to "tel:" exactly as given.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 从相册选择一张图片
     */
    public static void showImageActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType sets both values at once. Calling setData and setType separately would
        // make the second call clear the first.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showSystemWifiSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The flag is always added so that any Context, including an Application, can open the
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
