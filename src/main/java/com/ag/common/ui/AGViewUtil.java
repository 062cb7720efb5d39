/*
 * Adjusts view behavior: it stops a ScrollView from jumping to a focused child and sizes dialog
 * windows.
 */
package com.ag.common.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

/**
 * 视图设置
 */
public class AGViewUtil {

    /**
     * ScrollView 中的子控件获得焦点时不自动滚动到底部
     */
    public static void disableAutoScrollToBottom(ScrollView scrollView) {
        // The ScrollView takes focus before its children, so a focusable child such as an EditText
        // does not grab focus on layout and scroll the view to it.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener((v, event) -> {
            // Each touch moves focus to the ScrollView. Returning false leaves the touch event for
            // normal scrolling and clicks.
            v.requestFocusFromTouch();
            return false;
        });
    }

    /**
     * 弹窗居中，宽度为屏幕宽度的 85%
     */
    public static void setDialogWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide.
        lp.width = (int) (window.getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
