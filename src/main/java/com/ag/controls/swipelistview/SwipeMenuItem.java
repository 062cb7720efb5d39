/*
 * Describes one swipe-menu button as plain settable values. SwipeMenuLayout reads them once, when
 * it builds the row's buttons, so changing an item afterwards does not restyle buttons already
 * made.
 */
package com.ag.controls.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 左滑菜单的一个按钮：背景、图标、文字（颜色与字号 sp）和宽度（像素）
 */
public class SwipeMenuItem {
    private final Context mContext;
    private String title;
    private Drawable icon;
    private Drawable background;
    /**
     * Opaque white by default, in ARGB form.
     */
    private int titleColor = 0xFFFFFFFF;
    /**
     * Applied in sp units by SwipeMenuLayout, so it follows the user's font scale.
     */
    private int titleSize = 15;
    /**
     * Used as the button's exact pixel width; with the default 0 the button is laid out zero
     * pixels wide.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
