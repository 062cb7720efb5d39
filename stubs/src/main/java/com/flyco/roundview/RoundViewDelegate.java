// Stand-in for FlycoRoundView's RoundViewDelegate: draws the view's background as a GradientDrawable
// with a fill colour, corner radius (dp) and stroke colour / width (dp), from the app:rv_* layout
// attributes (when declared) and the setters.
package com.flyco.roundview;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RoundViewDelegate {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor = Color.TRANSPARENT;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public RoundViewDelegate(View view, AttributeSet attrs) {
        this.view = view;
        boolean styled = false;
        if (attrs != null) {
            backgroundColor = color(attrs, "rv_backgroundColor", backgroundColor);
            strokeColor = color(attrs, "rv_strokeColor", strokeColor);
            cornerRadius = dp(attrs, "rv_cornerRadius");
            strokeWidth = dp(attrs, "rv_strokeWidth");
            styled = attrs.getAttributeValue(NS, "rv_backgroundColor") != null || attrs.getAttributeValue(NS, "rv_strokeColor") != null
                    || attrs.getAttributeValue(NS, "rv_cornerRadius") != null || attrs.getAttributeValue(NS, "rv_strokeWidth") != null;
        }
        // A background given in the layout (android:background) stays until a setter is called.
        if (styled || view.getBackground() == null) {
            setBgSelector();
        }
    }

    private int color(AttributeSet attrs, String name, int def) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return view.getResources().getColor(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        try {
            return value == null ? def : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /** A dimension attribute in dp, as written (e.g. "5dp" or "5.0dip"). */
    private int dp(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        Resources r = view.getResources();
        if (res != 0) {
            return (int) (r.getDimension(res) / r.getDisplayMetrics().density);
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return 0;
        }
        try {
            // Units are stripped, so "10px" or "5sp" count as 10 and 5 dp, whereas FlycoRoundView
            // reads the attribute through styled attributes, which honour its unit.
            return (int) Float.parseFloat(value.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    /** Applies the current colours and sizes to the view's background. */
    public void setBgSelector() {
        // One fill and one stroke colour are drawn with no pressed-state colours, unlike
        // FlycoRoundView, which builds a state list from its press-colour attributes.
        background.setColor(backgroundColor);
        background.setCornerRadius(dp2px(cornerRadius));
        background.setStroke(dp2px(strokeWidth), strokeColor);
        view.setBackground(background);
    }
}
