/*
 * Draws one rectangle per page in a horizontally centered row, using the active paint for the
 * current page and the inactive paint for the rest. The count, rectangle size and spacing drive
 * both measuring and drawing, so the setters that change them request a new layout. Colors and the
 * current page only need a redraw. ViewFlow calls onSwitched whenever its page changes.
 */
package com.ag.controls.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的页码指示器：一排居中的矩形，当前页为选中色
 */
public class RectFlowIndicator extends View {
    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRectWidth = 18;
    private int mRectHeight = 5;
    private int mSpacing = 10;
    private int mCount;
    private int mCurrent;

    public RectFlowIndicator(Context context) {
        this(context, null);
    }

    public RectFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default look: opaque white filled rectangle for the active page, translucent white
        // filled ones for the rest.
        initColors(0xFFFFFFFF, 0x88FFFFFF, 1, 1);
    }

    /**
     * 矩形宽、高与间距（像素）
     */
    public void setRectParams(int rectWidth, int rectHeight, int spacing) {
        mRectWidth = rectWidth;
        mRectHeight = rectHeight;
        mSpacing = spacing;
        requestLayout();
        invalidate();
    }

    /**
     * 选中色、未选中色及其画法（1 为填充，其他为描边）
     */
    public void initColors(int activeColor, int inactiveColor, int activeType, int inactiveType) {
        mActivePaint.setColor(activeColor);
        mActivePaint.setStyle(activeType == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        mInactivePaint.setColor(inactiveColor);
        mInactivePaint.setStyle(inactiveType == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    /**
     * 矩形个数（页数）
     */
    public void setRectFlowWidth(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    /**
     * 切换到第 position 页
     */
    public void onSwitched(int position) {
        // The position wraps modulo the count, so position 7 with 5 pages marks rectangle 2; with
        // no pages it resets to 0.
        mCurrent = mCount == 0 ? 0 : position % mCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 pages with width 18 and spacing 10 need 5*18 + 4*10 = 130 pixels plus
        // padding. The max keeps zero pages from giving negative spacing.
        int width = getPaddingLeft() + getPaddingRight() + mCount * mRectWidth + Math.max(0, mCount - 1) * mSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mRectHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = mCount * mRectWidth + Math.max(0, mCount - 1) * mSpacing;
        // Centering uses the whole view width, so padding affects only the measured size.
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - mRectHeight) / 2f;
        for (int i = 0; i < mCount; i++) {
            float x = left + i * (mRectWidth + mSpacing);
            canvas.drawRect(x, top, x + mRectWidth, top + mRectHeight, i == mCurrent ? mActivePaint : mInactivePaint);
        }
    }
}
