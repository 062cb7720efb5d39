/*
 * A popup window that lists menu entries as a vertical column of text rows. Each addAction call
 * appends an ActionItem and builds its row with a click handler tied to that entry's index. A
 * click dismisses the popup and then calls the one listener, and show anchors the popup below a
 * view with right edges aligned.
 */
package com.ag.controls.popupview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角的弹出菜单：竖排的若干 ActionItem，点击某项后关闭并回调
 */
public class TitlePopup extends PopupWindow {

    public interface OnPopupItemListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final LinearLayout mList;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnPopupItemListener mItemListener;

    public TitlePopup(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        setWidth(width);
        setHeight(height);
        // Focusable plus outside-touchable means a touch outside the popup dismisses it, and it
        // also receives key input such as back.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xEE333333));
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        setContentView(mList);
    }

    public void addAction(ActionItem action) {
        if (action == null) {
            return;
        }
        // The index is taken before adding, so it equals this entry's position in the list and in
        // the row column.
        final int position = mActionItems.size();
        mActionItems.add(action);
        float d = mContext.getResources().getDisplayMetrics().density;
        TextView item = new TextView(mContext);
        item.setText(action.mTitle);
        item.setTextColor(0xFFFFFFFF);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding((int) (15 * d), 0, (int) (20 * d), 0);
        item.setMinHeight((int) (44 * d));
        if (action.mDrawable != null) {
            // Bounds are needed because setCompoundDrawables uses the drawable's own bounds; this
            // sizes every icon to 20dp square.
            action.mDrawable.setBounds(0, 0, (int) (20 * d), (int) (20 * d));
            item.setCompoundDrawables(action.mDrawable, null, null, null);
            item.setCompoundDrawablePadding((int) (10 * d));
        }
        item.setOnClickListener(v -> {
            // Dismissing first means the popup is already closing when the listener runs, so the
            // listener can open other windows.
            dismiss();
            if (mItemListener != null) {
                mItemListener.onItemClick(action, position);
            }
        });
        mList.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ActionItem getAction(int position) {
        // Returns null for an out-of-range index instead of throwing.
        return position < 0 || position >= mActionItems.size() ? null : mActionItems.get(position);
    }

    public void setOnPopupItemListener(OnPopupItemListener listener) {
        this.mItemListener = listener;
    }

    /**
     * 显示在 view 的下方，右边缘与其对齐
     */
    public void show(View view) {
        // The content is measured before showing so its natural width is known. With the default
        // wrap_content size, getWidth is not positive and this measured width is used.
        mList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = getWidth() > 0 ? getWidth() : mList.getMeasuredWidth();
        // A negative x offset shifts the popup left: a 100px anchor and a 300px popup give -200,
        // so the right edges line up.
        showAsDropDown(view, view.getWidth() - width, 0);
    }
}
