/*
 * Reports whether a package with the given name is installed by asking PackageManager for its
 * info.
 */
package com.ag.common.other;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 其他应用
 */
public class AGAppControl {

    /**
     * 是否安装了该包名的应用
     */
    public static boolean checkAPP(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, which maps to false. Flags of 0
            // request no extra data.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
