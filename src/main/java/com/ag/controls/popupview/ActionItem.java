/*
 * Pairs a popup menu label with an optional icon loaded from a resource id.
 */
package com.ag.controls.popupview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 弹出菜单的一项：图标与文字
 */
public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        // An id of 0 means no icon, and the popup then shows text only.
        this.mDrawable = drawableId == 0 ? null : context.getResources().getDrawable(drawableId);
    }
}
