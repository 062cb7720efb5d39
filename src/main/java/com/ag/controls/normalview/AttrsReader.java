/*
 * Reads the src, text and hint attributes from a layout tag so the row and title-bar views here
 * can fill their children in their constructors.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * 读取布局中的 android:text / android:hint / android:src
 */
final class AttrsReader {
    /**
     * Reads below use positions in this array (0 src, 1 text, 2 hint), so reordering it changes
     * what each read returns.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text, android.R.attr.hint};
    CharSequence text;
    CharSequence hint;
    int src;

    AttrsReader(Context context, AttributeSet attrs) {
        // With no attributes, as when a view is built in code, text and hint stay null and src
        // stays 0.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        src = a.getResourceId(0, 0);
        text = a.getText(1);
        hint = a.getText(2);
        a.recycle();
    }
}
