/*
 * Builds a title bar in code as a relative layout: a back button on the left, a centred title, a
 * right-side row of second image, image and text button, and a bottom divider. The constructor
 * reads text and hint from the layout for the title and right text. Right images stay hidden until
 * an icon is set. onMeasure pins the height, and the public setters change each child's content,
 * visibility and click handling afterwards.
 */
package com.ag.controls.normalview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回按钮（默认关闭所在 Activity），中间标题（布局中的 android:text），
 * 右侧依次为第二图标、图标和文字按钮（布局中的 android:hint），未设置时隐藏；底部一条细分隔线。
 */
public class NormalTitleView extends RelativeLayout {
    private final ImageView mLeftImage;
    private final TextView mTitleText;
    private final ImageView mRightImage;
    private final ImageView mRightImage2;
    private final TextView mRightText;
    private final View mBottomLine;

    public NormalTitleView(Context context) {
        this(context, null);
    }

    public NormalTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttrsReader reader = new AttrsReader(context, attrs);
        // One 48dp size serves as the bar's minimum height and as the square size of the back
        // button and both right images.
        int size = dp(48);
        // The teal colour applies only when the layout gave no background.
        if (getBackground() == null) {
            setBackgroundColor(0xFF2A9D8F);
        }
        setMinimumHeight(size);

        mLeftImage = new ImageView(context);
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER);
        mLeftImage.setImageDrawable(new BackArrowDrawable(dp(10), dp(2)));
        mLeftImage.setContentDescription("返回");
        // By default the back button forwards a back press to the context only when that context
        // is an Activity; any other context makes the click do nothing. setLeftImageClick replaces
        // this listener.
        mLeftImage.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(mLeftImage, lp);

        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xFFFFFFFF);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleText.setSingleLine(true);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        // Reserves 96dp on each side so the centred title cannot run under the side buttons. For
        // example, 1080px wide at density 3 leaves 1080 - 576 = 504px.
        mTitleText.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - 2 * dp(96));
        mTitleText.setText(reader.text);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        // Children go into the right row in the order second image, image, text, so the text
        // button sits closest to the right edge.
        mRightImage2 = newImage(context);
        mRightImage = newImage(context);
        mRightText = new TextView(context);
        mRightText.setTextColor(0xFFFFFFFF);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightText.setGravity(Gravity.CENTER);
        mRightText.setPadding(dp(12), 0, dp(12), 0);
        mRightText.setVisibility(GONE);
        right.addView(mRightImage2, new LinearLayout.LayoutParams(size, size));
        right.addView(mRightImage, new LinearLayout.LayoutParams(size, size));
        right.addView(mRightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size));
        // The layout's hint becomes the right text button; a missing hint leaves it hidden through
        // setRightText.
        setRightText(reader.hint == null ? null : reader.hint.toString());
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(right, lp);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(0x1A000000);
        // Keeps the divider at least one pixel high: at density 0.75, dp(0.5f) rounds to 0, so the
        // max of 1 wins.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, lp);
    }

    /** Wrap content is one bar high (a bottom-aligned child would otherwise stretch it to the parent's height). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At wrap_content the height is taken from the suggested minimum height, which covers the
        // 48dp minimum and the background's own minimum, so the bar is 48dp unless the background
        // asks for more.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A 12dp padding inside a 48dp square leaves 24dp for the icon. Images start hidden so an
     * unset slot takes no space.
     */
    private ImageView newImage(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setPadding(dp(12), dp(12), dp(12), dp(12));
        image.setVisibility(GONE);
        return image;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitleName(String title) {
        mTitleText.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    public void hideBottomLine() {
        mBottomLine.setVisibility(GONE);
    }

    public void setLeftImage(int resId) {
        mLeftImage.setImageResource(resId);
        mLeftImage.setVisibility(VISIBLE);
    }

    public void setLeftImageClick(View.OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void hideLeftImage() {
        mLeftImage.setVisibility(GONE);
    }

    public void showLeftImage() {
        mLeftImage.setVisibility(VISIBLE);
    }

    public ImageView getRightImageView() {
        return mRightImage;
    }

    public ImageView getRightImageView2() {
        return mRightImage2;
    }

    /**
     * Setting an icon also makes the image visible; no method shown hides the right images again.
     */
    public void setRightImage(int resId) {
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(VISIBLE);
    }

    public void setRightImage(int resId, View.OnClickListener listener) {
        setRightImage(resId);
        setRightImageClick(listener);
    }

    public void setRightImageClick(View.OnClickListener listener) {
        mRightImage.setOnClickListener(listener);
    }

    public void setRightImage2(int resId) {
        mRightImage2.setImageResource(resId);
        mRightImage2.setVisibility(VISIBLE);
    }

    public void setRightImageClick2(View.OnClickListener listener) {
        mRightImage2.setOnClickListener(listener);
    }

    /**
     * 右侧文字按钮，文字为空时隐藏
     */
    public void setRightText(String text) {
        // Empty or null text hides the button, so it takes no space in the right row.
        mRightText.setText(text);
        mRightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        setRightText(text);
        setRightTextClick(listener);
    }

    public void setRightTextClick(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    /**
     * Unlike setRightText, this shows the button even when its text is empty.
     */
    public void setRightTextVisible(boolean visible) {
        mRightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    /**
     * 白色向左箭头
     */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;

        BackArrowDrawable(int size, int stroke) {
            this.size = size;
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            // Mirrors the row arrow to point left, from (0.75s, 0) through (0.25s, s/2) to (0.75s,
            // s), with round stroke caps.
            path.reset();
            path.moveTo(size * 0.75f, 0);
            path.lineTo(size * 0.25f, size / 2f);
            path.lineTo(size * 0.75f, size);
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
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
