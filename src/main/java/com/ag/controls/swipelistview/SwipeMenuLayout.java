/*
 * Lays out one list row as its content view at full row width, with the menu buttons placed just
 * to its right, outside the visible area. The menu is revealed by scrolling the whole layout
 * horizontally. SwipeMenuListView drives that scroll through setOffset, openMenu and closeMenu
 * during swipes. Each button forwards its click back to that list, along with the row position
 * recorded by setPosition.
 */
package com.ag.controls.swipelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一项的外层：左边是原内容，右边紧接着菜单按钮；横向滚动露出菜单
 */
class SwipeMenuLayout extends ViewGroup {
    private final View mContentView;
    private final LinearLayout mMenuView;
    private final SwipeMenu mMenu;
    /**
     * Adapter position of the row currently bound. Buttons read it at click time, so rebinding
     * through setPosition keeps recycled layouts reporting the right row.
     */
    private int mPosition;

    SwipeMenuLayout(View contentView, SwipeMenu menu, final SwipeMenuListView listView) {
        super(contentView.getContext());
        mContentView = contentView;
        mMenu = menu;
        mMenuView = new LinearLayout(getContext());
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            }
            final int index = i;
            // The lambda reads mPosition when clicked, not when built. index is copied into a
            // final local because the loop variable cannot be captured.
            button.setOnClickListener(v -> listView.onMenuItemClick(this, mPosition, mMenu, index));
            // Each button gets the item's pixel width and the row's full height, which onMeasure
            // fixes to the content height.
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(mContentView);
        addView(mMenuView);
    }

    View getContentView() {
        return mContentView;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    int getPosition() {
        return mPosition;
    }

    /**
     * Valid only after a measure pass; before that the measured width is 0 and the menu cannot
     * open.
     */
    int getMenuWidth() {
        return mMenuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * 菜单露出的宽度，限制在 0 到菜单宽度之间
     */
    void setOffset(int offset) {
        // Example: with a menu width of 240, offset 300 scrolls to 240 and offset -50 scrolls to
        // 0, so the content never slides right.
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    void openMenu() {
        setOffset(getMenuWidth());
    }

    void closeMenu() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams clp = mContentView.getLayoutParams();
        // An exact positive height from the content's layout params is honored; otherwise the
        // content picks its own height unconstrained.
        int childHeightSpec = clp != null && clp.height > 0
                ? MeasureSpec.makeMeasureSpec(clp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        int height = mContentView.getMeasuredHeight();
        // The menu sizes its width to its buttons and is forced to the content height, so the
        // buttons match the row.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The row reports only the content width; the menu lies beyond it and is seen only through
        // scrolling.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        // The menu starts at x = width, so a scrollX equal to the menu width shows the whole menu
        // at the right edge.
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
    }
}
