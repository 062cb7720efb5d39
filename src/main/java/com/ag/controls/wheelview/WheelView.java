/*
 * Single-column picker drawn on a canvas. mSelected is the item at the centre, and mOffset is the
 * drag distance in pixels drawn on top of it. During a drag, each full row of offset moves the
 * selection one item and takes that row back out of the offset. On release the view snaps to the
 * nearest item, clears the offset and reports the selection to the listener. The height is fixed
 * at five rows.
 */
package com.ag.controls.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：上下拖动选择一项，松手后对齐到最近的一项，选中项居中并加深显示
 */
class WheelView extends View {

    interface OnSelectedListener {
        void onSelected(WheelView wheel, int index);
    }

    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final List<String> mItems = new ArrayList<>();
    /**
     * Row height in pixels, 36 dp converted with the display density at construction.
     */
    private final int mItemHeight;
    private int mSelected;
    private float mOffset;
    private float mLastY;
    private OnSelectedListener mListener;

    WheelView(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (36 * d);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Math.max(1, d));
    }

    void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    void setItems(List<String> items, int selected) {
        mItems.clear();
        mItems.addAll(items);
        // Any partly dragged position is discarded when the items are replaced.
        mOffset = 0;
        // Clamps the index into range. For an empty list, min gives -1 and max then gives 0, so
        // mSelected is 0 even with no items.
        mSelected = Math.max(0, Math.min(selected, mItems.size() - 1));
        invalidate();
    }

    int getSelected() {
        return mSelected;
    }

    int getItemCount() {
        return mItems.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height is always five rows, which is 180 dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * VISIBLE_ITEMS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps parents such as scroll containers from taking over the vertical drag once
                // it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // A downward drag (positive offset) moves to earlier items. With 100 px rows, an
                // offset of 250 gives 2 steps, so index 5 becomes 3 and the offset drops by 200 to
                // 50. At either end the clamp limits the target, and only the steps actually taken
                // are subtracted, so the offset keeps growing there.
                int steps = (int) (mOffset / mItemHeight);
                if (steps != 0) {
                    int target = Math.max(0, Math.min(mSelected - steps, mItems.size() - 1));
                    mOffset -= (mSelected - target) * mItemHeight;
                    mSelected = target;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An offset beyond half a row moves one more item in the drag direction. Example:
                // -60 with 100 px rows selects the next item, while -40 keeps the current one.
                if (Math.abs(mOffset) > mItemHeight / 2f) {
                    mSelected = Math.max(0, Math.min(mSelected + (mOffset > 0 ? -1 : 1), mItems.size() - 1));
                }
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    // The listener fires on every release or cancel, even when the selection did
                    // not change.
                    mListener.onSelected(this, mSelected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        // VISIBLE_ITEMS / 2 is 2, so rows -3 to 3 are drawn. The extra row on each side covers
        // items sliding into view during a drag.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffset;
            mPaint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
            // Shifting by half of descent plus ascent centres the text vertically on y.
            canvas.drawText(mItems.get(index), cx, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        // The two lines mark the band of the centre row.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
    }
}
