/*
 * Reads this app's version name and version code from its own PackageInfo, returning "" or 0 when
 * the lookup fails.
 */
package com.ag.common.res;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用的版本信息
 */
public class AGPackage {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 request only the basic info, which already includes the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 版本名，如 "1.0.0"
     */
    public static String getPackageVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号
     */
    @SuppressWarnings("deprecation")
    public static int getPackageCode(Context context) {
        // versionCode is deprecated on newer API levels in favor of getLongVersionCode, which is
        // why the warning is suppressed. The field still returns the int code.
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }
}
