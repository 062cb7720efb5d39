/*
 * Converts dp to pixels and reads screen, status bar and grid-item sizes from the current display
 * metrics.
 */
package com.ag.common.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24dp when the platform dimension is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dip2px(context, 24);
    }

    /**
     * 网格每一项的高度：屏幕宽度减去留白（像素）后均分为 numColumns 列，再按 宽:高 = widthRatio:heightRatio 换算
     */
    public static int getItemHeight(Context context, float blankSpacing, int numColumns, float widthRatio, float heightRatio) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Math.max treats a column count of 0 or less as 1. For example, width 1080 with spacing
        // 40 and 2 columns gives 520, and a 4:3 ratio then gives 520*3/4 = 390.
        float itemWidth = (metrics.widthPixels - blankSpacing) / Math.max(1, numColumns);
        return (int) (itemWidth * heightRatio / widthRatio);
    }
}
