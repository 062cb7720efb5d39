// Stand-in helper for hongyangAndroid AutoLayout: the px-valued attributes of one child, scaled
// to the screen when the child is added to an AutoLinearLayout / AutoRelativeLayout.
package com.zhy.autolayout;

import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

final class AutoLayoutInfo {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final Integer[] values = new Integer[11];
    private static final String[] NAMES = {"layout_width", "layout_height", "layout_marginLeft", "layout_marginTop",
            "layout_marginRight", "layout_marginBottom", "paddingLeft", "paddingTop", "paddingRight", "paddingBottom", "textSize"};

    AutoLayoutInfo(AttributeSet attrs) {
        for (int i = 0; i < NAMES.length; i++) {
            values[i] = px(attrs.getAttributeValue(NS, NAMES[i]));
        }
        Integer margin = px(attrs.getAttributeValue(NS, "layout_margin"));
        Integer padding = px(attrs.getAttributeValue(NS, "padding"));
        for (int i = 2; i < 6; i++) {
            if (values[i] == null) {
                values[i] = margin;
            }
            if (values[i + 4] == null) {
                values[i + 4] = padding;
            }
        }
    }

    /**
     * The value in design pixels when the attribute is written in px, else null.
     */
    private static Integer px(String value) {
        if (value == null || !value.endsWith("px")) {
            return null;
        }
        try {
            // Every attribute is scaled by screen width against the design width here, including
            // heights, top and bottom margins and vertical padding. The library instead scales
            // vertical attributes by screen height against a design height, unless told otherwise.
            return AutoUtils.getPercentWidthSize((int) Float.parseFloat(value.substring(0, value.length() - 2)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    void applyParams(ViewGroup.MarginLayoutParams lp) {
        if (values[0] != null) lp.width = values[0];
        if (values[1] != null) lp.height = values[1];
        if (values[2] != null) lp.leftMargin = values[2];
        if (values[3] != null) lp.topMargin = values[3];
        if (values[4] != null) lp.rightMargin = values[4];
        if (values[5] != null) lp.bottomMargin = values[5];
    }

    void applyView(View view) {
        view.setPadding(values[6] != null ? values[6] : view.getPaddingLeft(), values[7] != null ? values[7] : view.getPaddingTop(),
                values[8] != null ? values[8] : view.getPaddingRight(), values[9] != null ? values[9] : view.getPaddingBottom());
        if (values[10] != null && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, values[10]);
        }
    }
}
