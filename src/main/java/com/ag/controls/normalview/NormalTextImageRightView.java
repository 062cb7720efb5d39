/*
 * Builds a settings row entirely in code: the constructor creates the left icon frame, title,
 * stretching value text, a hidden second image and a drawn arrow, seeded from the layout's src,
 * text and hint. The getters hand out the inner views so callers can change them directly. The
 * setters change text, colours, icons and height after construction. The red dot and the icon
 * frame share visibility logic in setImageRed, which reads whether the icon has a drawable.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置项一行：左侧图标（android:src，可显示小红点）和标题（android:text），
 * 右侧为取值文字（android:hint 为提示）、第二图标（默认隐藏）和箭头图标。
 */
public class NormalTextImageRightView extends LinearLayout {

    /**
     * 一行的数据：左图标、左标题、右侧取值、右图标
     */
    public static class NormalTextImageInfo {
        public int leftIcon;
        public String leftTitle;
        public String rightValue;
        public int rightIcon;

        public NormalTextImageInfo(int leftIcon, String leftTitle, String rightValue, int rightIcon) {
            this.leftIcon = leftIcon;
            this.leftTitle = leftTitle;
            this.rightValue = rightValue;
            this.rightIcon = rightIcon;
        }
    }

    private final ImageView mImgIcon;
    private final ImageView mImgRed;
    private final TextView mLeftTitle;
    private final TextView mRightValue;
    private final ImageView mRightImage;
    private final ImageView mRightImage2;

    public NormalTextImageRightView(Context context) {
        this(context, null);
    }

    public NormalTextImageRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before any child is created, because the icon, title and hint below are filled from
        // it.
        AttrsReader reader = new AttrsReader(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        // A 15dp left and 10dp right padding applies only when the layout left both horizontal
        // paddings at zero, so any explicit horizontal padding is kept as given.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), 0, dp(10), 0);
        }

        // A frame lets the 8dp red dot sit over the top-right corner of the 24dp icon inside a
        // 28dp box.
        FrameLayout iconRoot = new FrameLayout(context);
        mImgIcon = new ImageView(context);
        mImgIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconRoot.addView(mImgIcon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        mImgRed = new ImageView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3333);
        mImgRed.setImageDrawable(dot);
        mImgRed.setVisibility(GONE);
        iconRoot.addView(mImgRed, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.RIGHT));
        LayoutParams lp = new LayoutParams(dp(28), dp(28));
        lp.rightMargin = dp(10);
        addView(iconRoot, lp);
        // With no src the whole frame is hidden; setImageRed can bring it back to show the dot
        // alone.
        if (reader.src != 0) {
            mImgIcon.setImageResource(reader.src);
        } else {
            iconRoot.setVisibility(GONE);
        }

        mLeftTitle = new TextView(context);
        mLeftTitle.setTextColor(0xFF333333);
        mLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftTitle.setText(reader.text);
        addView(mLeftTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRightValue = new TextView(context);
        mRightValue.setTextColor(0xFF999999);
        mRightValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mRightValue.setSingleLine(true);
        mRightValue.setEllipsize(TextUtils.TruncateAt.END);
        // The layout's hint shows in grey until setRightValue gives real text.
        mRightValue.setHint(reader.hint);
        // Zero width with weight 1 lets the value take all space left after the title, which
        // pushes the two right images to the row's end and makes long values end in an ellipsis.
        lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = dp(10);
        addView(mRightValue, lp);

        mRightImage2 = new ImageView(context);
        mRightImage2.setVisibility(GONE);
        lp = new LayoutParams(dp(32), dp(32));
        lp.leftMargin = dp(6);
        addView(mRightImage2, lp);

        mRightImage = new ImageView(context);
        mRightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The arrow is drawn, not loaded: a 7dp chevron with a 1.5dp stroke, centred in a 20dp
        // box.
        mRightImage.setImageDrawable(new ArrowDrawable(dp(7), dp(1.5f)));
        lp = new LayoutParams(dp(20), dp(20));
        lp.leftMargin = dp(6);
        addView(mRightImage, lp);
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, dp(1.5f) is 4.125 + 0.5 = 4.625, which becomes
     * 4.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getLayoutImgIcon() {
        return mImgIcon;
    }

    public TextView getRightTitleTextView() {
        return mRightValue;
    }

    public ImageView getRightImageView() {
        return mRightImage;
    }

    public ImageView getRightImageView2() {
        return mRightImage2;
    }

    public void setLeftTitle(String title) {
        mLeftTitle.setText(title);
    }

    public void setLeftHtml(String html) {
        mLeftTitle.setText(Html.fromHtml(html));
    }

    public void setRightValue(Object value) {
        // Null clears the text; other non-text objects go through toString, so an Integer 3 shows
        // as "3".
        mRightValue.setText(value == null ? "" : value instanceof CharSequence ? (CharSequence) value : value.toString());
    }

    /**
     * Returns only the set text, so it is empty while just the hint is showing.
     */
    public String getRightValue() {
        return mRightValue.getText().toString();
    }

    public void setRightTextColor(int color) {
        mRightValue.setTextColor(color);
    }

    /**
     * Replaces the drawn arrow with a resource and undoes an earlier hideRightIcon.
     */
    public void setRightImageIcon(int resId) {
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(VISIBLE);
    }

    public void hideRightIcon() {
        mRightImage.setVisibility(GONE);
    }

    public void setRightBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * 行高（像素），右侧文字多行时调高
     */
    public void setRightRootHeight(int height) {
        // Once the row has layout params the height is fixed exactly; before it is attached, only
        // a minimum height is set, so content may still make it taller.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setMinimumHeight(height);
        }
    }

    /**
     * 左侧图标右上角的小红点（无图标的行随红点显示图标框）
     */
    public void setImageRed(boolean show) {
        // The parent is the icon frame. It stays visible while the dot shows or the icon has a
        // drawable, so a row without src shows just the dot when asked.
        mImgRed.setVisibility(show ? VISIBLE : GONE);
        ((ViewGroup) mImgRed.getParent()).setVisibility(show || mImgIcon.getDrawable() != null ? VISIBLE : GONE);
    }

    /**
     * 灰色向右箭头
     */
    static class ArrowDrawable extends android.graphics.drawable.Drawable {
        private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        private final android.graphics.Path path = new android.graphics.Path();
        private final int size;

        ArrowDrawable(int size, float stroke) {
            this.size = size;
            paint.setColor(0xFFBBBBBB);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            // Draws a right-pointing chevron in a size-by-size square: from (0.25s, 0) to (0.75s,
            // s/2) to (0.25s, s). For s = 7 that is (1.75, 0), (5.25, 3.5), (1.75, 7).
            path.reset();
            path.moveTo(size * 0.25f, 0);
            path.lineTo(size * 0.75f, size / 2f);
            path.lineTo(size * 0.25f, size);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        /**
         * Reported as translucent because only the stroke is painted and the rest of the bounds
         * stays transparent.
         */
        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
