/*
 * Builds a User-Agent string from the package name, the app's version name and the device's OS
 * release, model and build id, in the form "package/version (Linux; Android release; model
 * Build/id)".
 */
package com.ag.http;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * 系统信息
 */
public class SystemUtil {

    /**
     * 网络请求的 User-Agent：应用包名/版本 + 系统版本 + 机型
     */
    public static String getUserAgent(Application application) {
        String version = "";
        // If the package lookup fails, the version stays empty, giving "package/ (Linux; …)"
        // instead of an exception.
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format("%s/%s (Linux; Android %s; %s Build/%s)", application.getPackageName(), version,
                Build.VERSION.RELEASE, Build.MODEL, Build.ID);
    }
}
