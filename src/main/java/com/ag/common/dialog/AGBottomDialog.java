/*
 * Builds a bottom-anchored action sheet in code: an optional grey title, one row per added item in
 * its chosen colour, and a separated cancel row, stacked in a vertical LinearLayout that spans the
 * screen width. builder must be called first, because it creates the Dialog that setCancelable,
 * setCanceledOnTouchOutside and show use; the other setters only store values until show assembles
 * the views. Tapping any row dismisses the dialog before calling that row's listener, so the
 * dismiss listener fires as well.
 */
package com.ag.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单：标题、若干选项、取消按钮。选项点击回调的序号从 1 开始
 */
public class AGBottomDialog {

    /**
     * Receives the 1-based position of the tapped item, in the order addSheetItem was called; the
     * title and cancel rows are not counted.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface OnSheetCancelClickListener {
        void onCancelClick();
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    private final Context mContext;
    /**
     * Null until builder is called.
     */
    private Dialog mDialog;
    private String mTitle;
    private String mCancelText;
    /**
     * Parallel lists: index i of each one describes the same row.
     */
    private final List<String> mItemNames = new ArrayList<>();
    private final List<SheetItemColor> mItemColors = new ArrayList<>();
    private OnSheetItemClickListener mItemClickListener;
    private OnSheetCancelClickListener mCancelClickListener;
    private DialogInterface.OnDismissListener mDismissListener;

    public AGBottomDialog(Context context) {
        this.mContext = context;
    }

    public AGBottomDialog builder() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    public AGBottomDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public AGBottomDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public AGBottomDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AGBottomDialog addSheetItem(String name, SheetItemColor color) {
        mItemNames.add(name);
        // A null colour falls back to Blue, which keeps the two lists aligned and means show never
        // meets a null colour.
        mItemColors.add(color == null ? SheetItemColor.Blue : color);
        return this;
    }

    public AGBottomDialog setCancelText(String cancelText) {
        this.mCancelText = cancelText;
        return this;
    }

    public AGBottomDialog setOnSheetItemClickListener(OnSheetItemClickListener listener) {
        this.mItemClickListener = listener;
        return this;
    }

    public AGBottomDialog setOnSheetCancelClickListener(OnSheetCancelClickListener listener) {
        this.mCancelClickListener = listener;
        return this;
    }

    public AGBottomDialog setDimissListener(DialogInterface.OnDismissListener listener) {
        this.mDismissListener = listener;
        return this;
    }

    private TextView createText(String text, String color, float size) {
        // 14 dp converted to pixels for the current density, used as padding on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(Color.parseColor(color));
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#EEEEEE"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1-pixel bottom margin lets the grey layout background show through as a divider
        // between rows.
        params.bottomMargin = 1;
        if (!TextUtils.isEmpty(mTitle)) {
            layout.addView(createText(mTitle, "#8F8F8F", 13), params);
        }
        for (int i = 0; i < mItemNames.size(); i++) {
            // Captured per row so each click reports its own 1-based position; e.g. the third item
            // reports 3.
            final int which = i + 1;
            TextView item = createText(mItemNames.get(i), mItemColors.get(i).getColor(), 16);
            item.setOnClickListener(v -> {
                mDialog.dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(which);
                }
            });
            layout.addView(item, params);
        }
        // An empty or unset cancel text falls back to "取消".
        TextView cancel = createText(TextUtils.isEmpty(mCancelText) ? "取消" : mCancelText, "#333333", 16);
        cancel.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onCancelClick();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8 dp gap above the cancel row sets it apart from the items.
        cancelParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
        layout.addView(cancel, cancelParams);

        mDialog.setContentView(layout);
        // Set on every show, so a listener given after builder still applies; a null listener
        // clears any earlier one.
        mDialog.setOnDismissListener(mDismissListener);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Anchors the window to the bottom edge and widens it to the full screen width,
            // because a plain Dialog window would otherwise stay centred and narrower.
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
        }
        mDialog.show();
    }
}
