/*
 * Turns a ListView into one whose rows can be dragged left to reveal a button menu. setAdapter
 * wraps the caller's adapter so every row view is placed inside a SwipeMenuLayout whose menu the
 * creator fills. Touch handling runs in two stages. First, onInterceptTouchEvent records the down
 * point and row, and claims the gesture once movement passes the touch slop and is mostly
 * horizontal. Then onTouchEvent scrolls that row and, on release, snaps it open or shut. One row
 * at a time is tracked as open in mOpenView, and touching another row closes it.
 */
package com.ag.controls.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 可左滑出菜单的列表：每项的菜单由 SwipeMenuCreator 创建，点击菜单按钮回调
 * OnMenuItemClickListener（返回 false 时收起菜单）。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Distance in pixels a finger must travel before a move counts as a swipe, scaled for the
     * screen.
     */
    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Row under the current gesture's down point, or null when the touch landed outside any
     * swipeable row.
     */
    private SwipeMenuLayout mTouchView;
    /**
     * The row left open after the last swipe, kept so that a touch elsewhere or smoothCloseMenu
     * can shut it.
     */
    private SwipeMenuLayout mOpenView;
    private float mDownX;
    private float mDownY;
    /**
     * Row scroll at touch down, so dragging an already open row continues from where its menu
     * stands.
     */
    private int mStartOffset;
    /**
     * Set only once the intercept stage claims a horizontal drag; until then onTouchEvent passes
     * everything to ListView.
     */
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        // Takes effect for layouts created afterwards; rows already wrapped keep their menus.
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping happens on every call; passing null clears the adapter without wrapping.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * 收起已打开的菜单
     */
    public void smoothCloseMenu() {
        if (mOpenView != null) {
            mOpenView.closeMenu();
            mOpenView = null;
        }
    }

    void onMenuItemClick(SwipeMenuLayout layout, int position, SwipeMenu menu, int index) {
        // A missing listener counts as returning false, so the menu closes after the click.
        boolean keep = mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keep) {
            layout.closeMenu();
            // The open marker is cleared only when it refers to this row.
            if (mOpenView == layout) {
                mOpenView = null;
            }
        }
    }

    private SwipeMenuLayout findItemLayout(float x, float y) {
        // pointToPosition counts header rows, while getChildAt needs an index among visible
        // children, hence the subtraction. Example: first visible 10 and position 12 give child 2.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        // Header and footer rows are not SwipeMenuLayouts, so they yield null and cannot be
        // swiped.
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mTouchView = findItemLayout(mDownX, mDownY);
                // A down on any other row, or on no row, closes the open menu before the new
                // gesture starts.
                if (mOpenView != null && mOpenView != mTouchView) {
                    smoothCloseMenu();
                }
                mStartOffset = mTouchView == null ? 0 : mTouchView.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                // Example: with slop 16, a move of dx -30 and dy 10 starts a swipe, while dx -30
                // and dy 40 stays a vertical scroll for ListView. Returning true takes the rest of
                // the gesture from the row, which receives a cancel, and routes later events to
                // onTouchEvent.
                if (mTouchView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwiping || mTouchView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Dragging left increases the offset. Example: start 0, down x 500 and current x
                // 380 give offset 120, which setOffset then clamps to the menu width.
                mTouchView.setOffset(mStartOffset + (int) (mDownX - ev.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSwiping = false;
                // A release past half the menu width snaps the row open. Example: with a menu of
                // 240, scroll 130 opens and scroll 100 closes.
                if (mTouchView.getScrollX() > mTouchView.getMenuWidth() / 2) {
                    mTouchView.openMenu();
                    mOpenView = mTouchView;
                } else {
                    mTouchView.closeMenu();
                    if (mOpenView == mTouchView) {
                        mOpenView = null;
                    }
                }
                return true;
            // Other actions during a swipe, such as extra pointers, are consumed so ListView does
            // not also scroll.
            default:
                return true;
        }
    }

    /**
     * 把每项的内容视图包进 SwipeMenuLayout
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // A recycled layout is closed first, so a reused row never appears with another
                // row's menu open.
                layout.closeMenu();
                // The old content is offered to the wrapped adapter for reuse. If it returns a
                // different view, a fresh layout is built around it, because a layout's content
                // view is fixed.
                View content = mAdapter.getView(position, layout.getContentView(), parent);
                if (content != layout.getContentView()) {
                    layout = newLayout(content, position);
                }
            } else {
                layout = newLayout(mAdapter.getView(position, null, parent), position);
            }
            layout.setPosition(position);
            return layout;
        }

        private SwipeMenuLayout newLayout(View content, int position) {
            SwipeMenu menu = new SwipeMenu(getContext());
            menu.setViewType(mAdapter.getItemViewType(position));
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            SwipeMenuLayout layout = new SwipeMenuLayout(content, menu, SwipeMenuListView.this);
            // Rows get ListView's own layout params type at full width and wrapping height, so the
            // content decides the row height.
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its change notifications refresh
            // the list directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        /**
         * View types pass through unchanged, so recycled views offered to getView come from rows
         * of the same type, each now a SwipeMenuLayout.
         */
        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
