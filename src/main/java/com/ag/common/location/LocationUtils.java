/*
 * Opens the system location-source settings screen from any Context and does nothing when the
 * Context is null.
 */
package com.ag.common.location;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 定位相关设置
 */
public class LocationUtils {

    /**
     * 打开系统的定位（GPS）设置页
     */
    public static void openGpsSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a non-Activity Context, such as an Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
