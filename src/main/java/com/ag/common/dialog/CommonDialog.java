/*
 * A Dialog that lists DialogEntity rows in a scrolling column, highlights the row whose id matches
 * the checked id, and reports a tapped row to its listener after dismissing. addData and
 * setCheckItem both rebuild every row from the stored list, so they can be called in either order
 * and more than once. Footer views go below the scroll area and are not touched by the rebuild.
 */
package com.ag.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择弹窗：每行一个 DialogEntity，点击后回调并关闭；setCheckItem 的那一项高亮显示
 */
public class CommonDialog extends Dialog {

    public interface IDialogListener {
        void onItemClick(DialogEntity entity);
    }

    /**
     * Grows with each addData call and nothing here removes entries, so adding the same list twice
     * shows it twice.
     */
    private final List<DialogEntity> mData = new ArrayList<>();
    private final LinearLayout mItemLayout;
    private final LinearLayout mRootLayout;
    private IDialogListener mDialogListener;
    private String mCheckId;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        mRootLayout = new LinearLayout(context);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setBackgroundColor(Color.WHITE);
        mItemLayout = new LinearLayout(context);
        mItemLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(mItemLayout);
        // Zero height with weight 1 sizes the scroll area from the space the column has left after
        // any footer views.
        mRootLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The content is 4/5 of the screen width; e.g. 864 px on a 1080 px screen.
        setContentView(mRootLayout, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addData(List<DialogEntity> data) {
        // A null list adds nothing but still redraws the rows.
        if (data != null) {
            mData.addAll(data);
        }
        refresh();
    }

    public void setCheckItem(String id) {
        this.mCheckId = id;
        refresh();
    }

    public void setDialogListener(IDialogListener listener) {
        this.mDialogListener = listener;
    }

    public void addFootView(View footView) {
        if (footView != null) {
            mRootLayout.addView(footView);
        }
    }

    private void refresh() {
        mItemLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        for (final DialogEntity entity : mData) {
            TextView item = new TextView(getContext());
            item.setText(entity.getValue());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            // Matching uses the id's equals; a null checked id highlights nothing, and rows with
            // duplicate ids are all highlighted.
            boolean checked = mCheckId != null && mCheckId.equals(entity.getId());
            item.setTextColor(checked ? Color.parseColor("#1E90FF") : Color.parseColor("#333333"));
            item.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            item.setOnClickListener(v -> {
                // Dismisses before notifying, so the dialog is already closing when the listener
                // runs.
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onItemClick(entity);
                }
            });
            mItemLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
