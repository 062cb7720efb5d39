/*
 * A dialog listing text items in a scrolling column 80% of the screen wide, with an optional
 * title. Items come from addData; each one closes the dialog and passes its DialogEntity to the
 * listener set with setDialogListener. The item whose value equals the constructor's checkedValue
 * is drawn in the theme color with a check mark. Passing AppDialogStyle.Phone instead fills the
 * dialog with a single item that dials the service number read from DataHelper.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.dialog.DialogEntity;
import com.ag.common.other.AGActivity;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.List;

/**
 * 单选列表对话框
 */
public class AppDialog extends Dialog {

    public static class AppDialogStyle {
        /** 联系客服：显示客服电话，点击拨号。 */
        public static String Phone = "AppDialogStyle_Phone";
    }

    public interface IDialogListener {
        void onDialogResult(DialogEntity entity);
    }

    private final String mCheckedValue;
    private final TextView mTvTitle;
    private final LinearLayout mLayoutItems;
    private IDialogListener mDialogListener;

    /**
     * @param checkedValue 当前选中的值（打勾），或 AppDialogStyle 中的样式
     */
    public AppDialog(Context context, String checkedValue) {
        super(context, R.style.DialogNormalStyle);
        mCheckedValue = checkedValue;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(17);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setPadding((int) (15 * dp), (int) (15 * dp), (int) (15 * dp), (int) (15 * dp));
        mTvTitle.setVisibility(View.GONE);
        root.addView(mTvTitle);
        ScrollView scrollView = new ScrollView(context);
        mLayoutItems = new LinearLayout(context);
        mLayoutItems.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mLayoutItems);
        root.addView(scrollView);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);

        // The phone item's value is its label text, so it never matches the style string and is
        // never drawn as checked.
        if (AppDialogStyle.Phone.equals(checkedValue)) {
            String phone = DataHelper.getInstance().getServicePhone("");
            setTitleView("联系客服");
            // With no number the item reads 暂无客服电话 and tapping it only closes the dialog; with a
            // number it reads 呼叫 followed by the number.
            addItem(new DialogEntity("phone", TextUtils.isEmpty(phone) ? "暂无客服电话" : "呼叫 " + phone), v -> {
                dismiss();
                // Dialing needs an Activity, so a dialog built on another kind of context just
                // closes.
                if (!TextUtils.isEmpty(phone) && context instanceof Activity) {
                    AGActivity.callPhone((Activity) context, phone);
                }
            });
        }
    }

    public void addData(List<DialogEntity> data) {
        if (data == null) return;
        for (DialogEntity entity : data) {
            addItem(entity, v -> {
                dismiss();
                // The listener is read at tap time, so setDialogListener may be called after
                // addData. The dialog is dismissed before the callback runs.
                if (mDialogListener != null) mDialogListener.onDialogResult(entity);
            });
        }
    }

    private void addItem(DialogEntity entity, View.OnClickListener listener) {
        float dp = getContext().getResources().getDisplayMetrics().density;
        TextView item = new TextView(getContext());
        // The value is both the displayed text and the compared key. A null value is never
        // checked, even when checkedValue is null.
        boolean checked = entity.getValue() != null && entity.getValue().equals(mCheckedValue);
        item.setText(checked ? entity.getValue() + "  ✓" : entity.getValue());
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(checked ? getContext().getResources().getColor(R.color.color_main_theme) : Color.DKGRAY);
        item.setPadding((int) (15 * dp), (int) (14 * dp), (int) (15 * dp), (int) (14 * dp));
        item.setOnClickListener(listener);
        mLayoutItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDialogListener(IDialogListener listener) {
        mDialogListener = listener;
    }

    public void setTitleView(String title) {
        // An empty or null title keeps the title row hidden.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
    }
}
