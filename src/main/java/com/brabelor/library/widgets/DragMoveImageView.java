/*
 * Image view the user drags with a finger. ACTION_DOWN records the touch point in view-relative
 * coordinates, and each ACTION_MOVE shifts the view by the distance from that point. Example: down
 * at x=40, the finger moves 10 px right, the event x is 50, and the view shifts by +10, which puts
 * the finger back near x=40 relative to the view, so the anchor never needs updating. It always
 * returns true without calling super, so it receives the whole gesture and click handling never
 * runs.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DragMoveImageView extends AppCompatImageView {

    private int moveX, moveY;

    public DragMoveImageView(Context context) {
        super(context);
    }

    public DragMoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragMoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mTouchX = (int) event.getX();
        int mTouchY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveX = mTouchX;
                moveY = mTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = mTouchX - moveX;
                int y = mTouchY - moveY;
                offsetLeftAndRight(x);
                offsetTopAndBottom(y);
                break;
        }

        return true;
    }
}
