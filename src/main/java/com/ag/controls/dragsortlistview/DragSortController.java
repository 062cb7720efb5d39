/*
 * Turns raw touches on a DragSortListView into drag and removal commands. A GestureDetector
 * decides when a drag starts or when a fling removes a row. Once the list reports it is dragging,
 * every move, up and cancel event is forwarded as dragTo, stopDrag or cancelDrag and consumed.
 */
package com.ag.controls.dragsortlistview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * DragSortListView 的手势控制：按 dragInitMode 开始拖动（0 按下、1 按下后移动、2 长按），
 * removeMode 为 1 时横向快速滑动删除该项（0 不删除）。设为列表的 OnTouchListener。
 */
public class DragSortController implements View.OnTouchListener {
    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;
    /**
     * No gesture here removes rows in this mode; only FLING_REMOVE does.
     */
    public static final int CLICK_REMOVE = 0;
    public static final int FLING_REMOVE = 1;

    private final DragSortListView mListView;
    private final GestureDetector mDetector;
    private int mDragInitMode = ON_DOWN;
    private int mRemoveMode = CLICK_REMOVE;

    public DragSortController(DragSortListView listView) {
        mListView = listView;
        mDetector = new GestureDetector(listView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (mDragInitMode == ON_DOWN) {
                    startDrag(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Uses the down event e1, so the dragged row and the start Y come from where the
                // finger first touched. A drag starts only when the movement is more vertical than
                // horizontal.
                if (mDragInitMode == ON_DRAG && !mListView.isDragging() && e1 != null
                        && Math.abs(e2.getY() - e1.getY()) > Math.abs(e2.getX() - e1.getX())) {
                    startDrag(e1);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mDragInitMode == ON_LONG_PRESS) {
                    startDrag(e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Removes only on a mostly horizontal fling: velocity x 1500 with y 600 qualifies
                // since 1500 > 1200, while y 800 does not.
                if (mRemoveMode == FLING_REMOVE && !mListView.isDragging() && e1 != null
                        && Math.abs(velocityX) > 2 * Math.abs(velocityY)) {
                    mListView.removeItem(mListView.pointToPosition((int) e1.getX(), (int) e1.getY()));
                    return true;
                }
                return false;
            }
        });
    }

    private void startDrag(MotionEvent e) {
        int position = mListView.pointToPosition((int) e.getX(), (int) e.getY());
        if (position != AdapterView.INVALID_POSITION) {
            mListView.startDrag(position, e.getY());
        }
    }

    public void setDragInitMode(int mode) {
        mDragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        mRemoveMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector runs first, so a drag it starts on this very event, such as ON_DOWN on the
        // press, already passes the isDragging check below and the event is consumed.
        mDetector.onTouchEvent(event);
        if (!mListView.isDragging()) {
            // Returning false while idle leaves scrolling and clicks to the list itself.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mListView.dragTo(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                mListView.stopDrag(event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                mListView.cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }
}
