/*
 * Builds a bottom tab bar in code from a list of NavigationInfo. initData creates one equally
 * weighted cell per entry, holding an icon, a title, a red dot and a red count badge, and
 * remembers their views in a list indexed like the data. A click goes through onItemClick, which
 * may skip an already selected tab, restyles all tabs through setSelectedItem, then calls the
 * listener. The index-based setters change one cell's badge or look and ignore indices outside the
 * built items.
 */
package com.ag.controls.navigationview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横向等分的若干项（图标 + 文字，可显示红点或红色数字角标），点击回调所选位置。
 * 默认点击会切换选中项的图标与颜色（setSelectedChangeItem），已选中项再次点击默认不回调（setReClickEvent）。
 */
public class AGNavigationView extends LinearLayout {

    public interface OnSelectedTabListener {
        void onSelectedTab(int position, NavigationInfo info);
    }

    /**
     * Title colours for unselected and selected tabs; setSelectedItem reapplies them to every tab.
     */
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF2A9D8F;

    private final List<NavigationInfo> mData = new ArrayList<>();
    private final List<ItemHolder> mItems = new ArrayList<>();
    private OnSelectedTabListener mListener;
    private boolean mReClickEvent;
    private boolean mSelectedChangeItem = true;
    /**
     * -1 means no tab is selected, which is the state after initData, so the first click on any
     * tab always passes the re-click check.
     */
    private int mSelectedIndex = -1;

    /**
     * Views of one tab, kept at the same index as its NavigationInfo in mData.
     */
    private static class ItemHolder {
        ImageView icon;
        TextView title;
        View redDot;
        TextView redText;
    }

    public AGNavigationView(Context context) {
        this(context, null);
    }

    public AGNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 5dp at density 2.75 is 13.75 + 0.5 = 14.25, giving 14.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void initData(List<NavigationInfo> data) {
        // Everything is rebuilt, so earlier badges and selection are lost; a null list leaves an
        // empty bar.
        removeAllViews();
        mData.clear();
        mItems.clear();
        mSelectedIndex = -1;
        if (data == null) {
            return;
        }
        mData.addAll(data);
        for (int i = 0; i < mData.size(); i++) {
            NavigationInfo info = mData.get(i);
            ItemHolder holder = new ItemHolder();
            FrameLayout itemRoot = new FrameLayout(getContext());
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, dp(5), 0, dp(5));
            holder.icon = new ImageView(getContext());
            holder.icon.setImageResource(info.icon);
            item.addView(holder.icon, new LayoutParams(dp(24), dp(24)));
            holder.title = new TextView(getContext());
            holder.title.setText(info.title);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.title.setTextColor(COLOR_NORMAL);
            holder.title.setGravity(Gravity.CENTER);
            item.addView(holder.title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemRoot.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            GradientDrawable red = new GradientDrawable();
            red.setColor(0xFFFF3333);
            // A corner radius at least half the height rounds the 8dp dot into a circle and the
            // 16dp-tall badge into a pill.
            red.setCornerRadius(dp(8));
            holder.redDot = new View(getContext());
            holder.redDot.setBackground(red);
            holder.redDot.setVisibility(GONE);
            FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // With horizontal centring, the left margin moves the dot 14dp right of the cell's
            // centre, beside the upper right edge of the 24dp icon.
            dotLp.leftMargin = dp(14);
            dotLp.topMargin = dp(4);
            itemRoot.addView(holder.redDot, dotLp);
            holder.redText = new TextView(getContext());
            // A separate mutated copy, so the badge and the dot do not share one drawable's state.
            holder.redText.setBackground(red.getConstantState().newDrawable().mutate());
            holder.redText.setTextColor(0xFFFFFFFF);
            holder.redText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.redText.setGravity(Gravity.CENTER);
            holder.redText.setMinWidth(dp(16));
            holder.redText.setPadding(dp(3), 0, dp(3), 0);
            holder.redText.setVisibility(GONE);
            FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            textLp.leftMargin = dp(20);
            textLp.topMargin = dp(1);
            itemRoot.addView(holder.redText, textLp);

            final int position = i;
            itemRoot.setOnClickListener(v -> onItemClick(position));
            mItems.add(holder);
            // Zero width with weight 1 splits the bar evenly: four tabs on 1080 pixels get 270
            // each.
            addView(itemRoot, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void onItemClick(int position) {
        // When selection styling is off, mSelectedIndex stays -1, so every click reaches the
        // listener.
        if (position == mSelectedIndex && !mReClickEvent) {
            return;
        }
        if (mSelectedChangeItem) {
            setSelectedItem(position);
        }
        if (mListener != null) {
            mListener.onSelectedTab(position, mData.get(position));
        }
    }

    private void setSelectedItem(int position) {
        mSelectedIndex = position;
        for (int i = 0; i < mItems.size(); i++) {
            ItemHolder holder = mItems.get(i);
            NavigationInfo info = mData.get(i);
            // Restores every other tab to its normal icon and colour, which also overwrites any
            // look set by updateNavigationItemView.
            holder.icon.setImageResource(i == position ? info.selectedIcon : info.icon);
            holder.title.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * 已选中的项再次点击时是否仍然回调
     */
    public void setReClickEvent(boolean reClickEvent) {
        this.mReClickEvent = reClickEvent;
    }

    /**
     * 点击时是否切换选中项的外观
     */
    public void setSelectedChangeItem(boolean selectedChangeItem) {
        this.mSelectedChangeItem = selectedChangeItem;
    }

    public void setOnSelectedTabListener(OnSelectedTabListener listener) {
        this.mListener = listener;
    }

    public void showNavigationItemRedDot(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.get(index).redDot.setVisibility(VISIBLE);
        }
    }

    public void clearNavigationItemRedDot(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.get(index).redDot.setVisibility(GONE);
            mItems.get(index).redText.setVisibility(GONE);
        }
    }

    /**
     * 红色数字角标，数量为空或不大于 0 时隐藏，超过 99 显示 99+
     */
    public void showNavigationItemRedText(int index, Object count) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        TextView redText = mItems.get(index).redText;
        long value = 0;
        try {
            // Parses the trimmed text: null or 0 hides the badge, " 5 " shows 5, 150 shows 99+,
            // and non-numeric text shows 1.
            value = count == null ? 0 : Long.parseLong(count.toString().trim());
        } catch (NumberFormatException e) {
            value = 1;
        }
        redText.setText(value > 99 ? "99+" : String.valueOf(value));
        // Only the number badge is toggled; a dot shown earlier stays until
        // clearNavigationItemRedDot.
        redText.setVisibility(value > 0 ? VISIBLE : GONE);
    }

    /**
     * 更新一项的图标、文字与文字颜色
     */
    public void updateNavigationItemView(int index, int imgId, String name, int color) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        ItemHolder holder = mItems.get(index);
        holder.icon.setImageResource(imgId);
        holder.title.setText(name);
        // This look lasts until the next selection change, since setSelectedItem resets icons and
        // colours from mData.
        holder.title.setTextColor(color);
    }
}
