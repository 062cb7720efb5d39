/*
 * ListView that tracks one dragged row. startDrag fades and lifts the visible row at a position,
 * and dragTo shifts it by the finger's vertical distance from the start. stopDrag resets the row
 * and reports the drop target, while cancelDrag only resets. mDragPosition doubles as the dragging
 * flag, with INVALID_POSITION meaning idle.
 */
package com.ag.controls.dragsortlistview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可拖动排序、可滑动删除的列表。拖动与删除的手势由 DragSortController 识别，
 * 放下时回调 DropListener.drop(from, to)，删除时回调 RemoveListener.remove(which)。
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener mDropListener;
    private RemoveListener mRemoveListener;
    private DragSortController mController;
    private int mDragPosition = INVALID_POSITION;
    private View mDragView;
    private float mDragStartY;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        mRemoveListener = listener;
    }

    public void setFloatViewManager(DragSortController controller) {
        mController = controller;
    }

    public boolean isDragging() {
        return mDragPosition != INVALID_POSITION;
    }

    /**
     * 开始拖动 position 所在项（列表内的数据位置）
     */
    boolean startDrag(int position, float y) {
        // A drag needs a drop listener, a real position and no drag already running.
        if (mDropListener == null || position == INVALID_POSITION || isDragging()) {
            return false;
        }
        // Converts the data position to a child index; a row scrolled out of view has no child, so
        // the drag is refused.
        mDragView = getChildAt(position - getFirstVisiblePosition());
        if (mDragView == null) {
            return false;
        }
        mDragPosition = position;
        mDragStartY = y;
        mDragView.setAlpha(0.6f);
        // drawn above the other rows without moving it among the list's children, whose order
        // pointToPosition reads
        ViewCompat.setTranslationZ(mDragView, 1);
        return true;
    }

    void dragTo(float y) {
        if (mDragView != null) {
            mDragView.setTranslationY(y - mDragStartY);
        }
    }

    /**
     * 在 y 处放下：目标为该处的项，超出首尾时取第一项或最后一项
     */
    void stopDrag(float y) {
        if (!isDragging()) {
            return;
        }
        int from = mDragPosition;
        // Resetting first puts the dragged row back at its laid-out place, so pointToPosition
        // below finds the row under the finger rather than the translated dragged row.
        cancelDrag();
        int to = pointToPosition(getWidth() / 2, (int) y);
        if (to == INVALID_POSITION) {
            // Outside any row, a drop above the first child goes to the first visible position and
            // anything else to the last item. With an empty list that is -1, and no drop is
            // reported.
            to = y < 0 || (getChildCount() > 0 && y < getChildAt(0).getTop()) ? getFirstVisiblePosition() : getCount() - 1;
        }
        if (mDropListener != null && to >= 0) {
            mDropListener.drop(from, to);
        }
        requestLayout();
    }

    /**
     * 结束拖动，不改变顺序
     */
    void cancelDrag() {
        if (mDragView != null) {
            mDragView.setAlpha(1f);
            mDragView.setTranslationY(0);
            ViewCompat.setTranslationZ(mDragView, 0);
        }
        mDragView = null;
        mDragPosition = INVALID_POSITION;
    }

    void removeItem(int position) {
        if (mRemoveListener != null && position != INVALID_POSITION) {
            mRemoveListener.remove(position);
        }
    }
}
