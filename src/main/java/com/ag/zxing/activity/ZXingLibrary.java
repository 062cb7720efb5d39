/*
 * Stores the activity's display width and height in pixels and its density in static fields, for
 * the scan frame and camera preview; they stay 0 until initDisplayOpinion runs with a non-null
 * activity.
 */
package com.ag.zxing.activity;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 扫码库初始化：记录屏幕尺寸与密度，供扫描框与相机预览使用
 */
public class ZXingLibrary {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initDisplayOpinion(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
