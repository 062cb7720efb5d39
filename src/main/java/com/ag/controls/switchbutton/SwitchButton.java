/*
 * Draws a two-state switch as a pill-shaped track with a white round thumb, keeping the state in
 * mChecked. A click toggles the state before the normal click handling runs, so a click listener
 * already sees the new value. Each change made through setChecked or toggle redraws the view.
 */
package com.ag.controls.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮：点击切换开/关（先切换再回调点击监听），开为主题色轨道、滑块在右
 */
public class SwitchButton extends View implements Checkable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private int mOnColor = 0xFF2A9D8F;
    private int mOffColor = 0xFFDDDDDD;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        if (attrs != null) {
            // Reads the standard android:checked attribute from XML, defaulting to off.
            mChecked = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
        }
    }

    @Override
    public boolean performClick() {
        toggle();
        // The toggle happens even when no click listener is set; the return value is whatever the
        // base reports.
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value skips the redraw.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, and resolveSize lets exact or tighter parent limits override that.
        // Example: at density 2 it asks for 100 by 60 pixels.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Track corners use half the height as radius, which makes the ends fully round.
        float h = getHeight(), w = getWidth(), r = h / 2f;
        mPaint.setColor(mChecked ? mOnColor : mOffColor);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The thumb is centered one radius from the left or right edge and shrunk by 2 pixels to
        // leave a rim of track around it.
        canvas.drawCircle(mChecked ? w - r : r, r, r - 2, mPaint);
    }
}
