/*
 * Builds a settings row in code from a title, filled from the layout's text attribute, and a
 * SwitchButton at the right edge. getChecked and setChecked pass straight through to that switch.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.controls.switchbutton.SwitchButton;

/**
 * 设置项一行：左侧标题（android:text），右侧开关
 */
public class NormalTextSwitchView extends LinearLayout {
    private final TextView mTitle;
    private final SwitchButton mSwitch;

    public NormalTextSwitchView(Context context) {
        this(context, null);
    }

    public NormalTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttrsReader reader = new AttrsReader(context, attrs);
        // Sizes below are density times dp, truncated rather than rounded: at density 2.75 the
        // 48dp minimum height is 132px.
        float d = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (48 * d));
        // The 15dp default padding applies only when both horizontal paddings are zero in the
        // layout.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (15 * d), 0, (int) (15 * d), 0);
        }
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFF333333);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitle.setText(reader.text);
        // Zero width with weight 1 lets the title fill the row and keeps the switch at its natural
        // size on the right.
        addView(mTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new SwitchButton(context);
        addView(mSwitch, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public boolean getChecked() {
        return mSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }
}
