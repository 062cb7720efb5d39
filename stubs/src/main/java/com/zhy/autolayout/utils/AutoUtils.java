// Stand-in for hongyangAndroid AutoLayout's AutoUtils: scales sizes written for a design screen width
// (manifest meta-data "design_width", default 720) to the real screen width.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {
    private static final int TAG_SCALED = 0x7f0f_a001;
    private static int sDesignWidth = 720;
    private static int sScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private static boolean sInited;

    /**
     * Reads the design width from the manifest and the screen width from the context (first call only).
     */
    public static void init(Context context) {
        if (sInited || context == null) {
            return;
        }
        sInited = true;
        sScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getInt("design_width", 0) > 0) {
                sDesignWidth = info.metaData.getInt("design_width");
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }
    }

    /**
     * A size given for the design width, in pixels of this screen.
     */
    public static int getPercentWidthSize(int val) {
        return (int) ((long) val * sScreenWidth / sDesignWidth);
    }

    /**
     * Scales the view's size, margins, padding and (for a TextView) text size, read as design
     * pixels, to this screen. A view is scaled only once.
     */
    public static void auto(View view) {
        if (view == null || view.getTag(TAG_SCALED) != null) {
            return;
        }
        init(view.getContext());
        view.setTag(TAG_SCALED, Boolean.TRUE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = getPercentWidthSize(lp.width);
            }
            if (lp.height > 0) {
                lp.height = getPercentWidthSize(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = getPercentWidthSize(mlp.leftMargin);
                mlp.topMargin = getPercentWidthSize(mlp.topMargin);
                mlp.rightMargin = getPercentWidthSize(mlp.rightMargin);
                mlp.bottomMargin = getPercentWidthSize(mlp.bottomMargin);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentWidthSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentWidthSize(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentWidthSize((int) text.getTextSize()));
        }
    }
}
