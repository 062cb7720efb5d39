/*
 * A confirm dialog built in code: a rounded white panel 80% of the screen wide. It holds an
 * optional title, an optional message, a slot for caller views, a divider, and a row with cancel
 * on the left and OK on the right. Each button closes the dialog when its dismiss flag is set
 * (both are by default) and then calls the IConfirmDialog passed in, so a caller can keep the
 * dialog open on OK. Title and message stay hidden until given non-empty text. Touching outside
 * never closes the dialog; the back key does unless setBackCancel(false) is called.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {

    public interface IConfirmDialog {
        void onOKClick();

        void onCancelClick();
    }

    /** 旧式回调，按钮点击分别转给 onDialogOK / onDialogCancel。 */
    public interface IListenner extends IConfirmDialog {
        void onDialogOK();

        void onDialogCancel();

        /**
         * These default methods route the IConfirmDialog calls, so implementors provide only
         * onDialogOK and onDialogCancel.
         */
        @Override
        default void onOKClick() {
            onDialogOK();
        }

        @Override
        default void onCancelClick() {
            onDialogCancel();
        }
    }

    private final IConfirmDialog mListener;
    private final LinearLayout mLayoutRoot;
    private final TextView mTvTitle;
    private final TextView mTvMsg;
    private final LinearLayout mLayoutCustom;
    private final LinearLayout mLayoutButtons;
    private final TextView mTvCancel;
    private final TextView mTvOK;
    private final View mButtonDivider;
    /**
     * Both flags start true. Setting one to false leaves the dialog showing after that button's
     * callback, and the caller must close it, for example with cancelDialog.
     */
    private boolean mOkDismiss = true;
    private boolean mCancelDismiss = true;

    public ConfirmDialog(Context context, IConfirmDialog listener) {
        super(context, R.style.DialogNormalStyle);
        mListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;

        mLayoutRoot = new LinearLayout(context);
        mLayoutRoot.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);
        mLayoutRoot.setBackground(background);

        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(17);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (8 * dp));
        mTvTitle.setVisibility(View.GONE);
        mLayoutRoot.addView(mTvTitle, matchWrap());

        mTvMsg = new TextView(context);
        mTvMsg.setGravity(Gravity.CENTER);
        mTvMsg.setTextSize(15);
        mTvMsg.setPadding((int) (20 * dp), (int) (8 * dp), (int) (20 * dp), (int) (16 * dp));
        mTvMsg.setVisibility(View.GONE);
        mLayoutRoot.addView(mTvMsg, matchWrap());

        mLayoutCustom = new LinearLayout(context);
        mLayoutCustom.setOrientation(LinearLayout.VERTICAL);
        mLayoutRoot.addView(mLayoutCustom, matchWrap());

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // The separating line is one pixel high at every density.
        mLayoutRoot.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mLayoutButtons = new LinearLayout(context);
        mTvCancel = newButton("取消");
        // Both buttons take weight 1 in a 48dp row, so when one is hidden the other fills the
        // width.
        mLayoutButtons.addView(mTvCancel, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        mButtonDivider = new View(context);
        mButtonDivider.setBackgroundColor(0xFFE5E5E5);
        mLayoutButtons.addView(mButtonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mTvOK = newButton("确定");
        mLayoutButtons.addView(mTvOK, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        mLayoutRoot.addView(mLayoutButtons, matchWrap());

        mTvCancel.setOnClickListener(v -> {
            // For both buttons the dialog is dismissed before the callback runs.
            if (mCancelDismiss) dismiss();
            if (mListener != null) mListener.onCancelClick();
        });
        mTvOK.setOnClickListener(v -> {
            if (mOkDismiss) dismiss();
            if (mListener != null) mListener.onOKClick();
        });

        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setContentView(mLayoutRoot, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView newButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(getContext().getResources().getColor(R.color.color_main_theme));
        return button;
    }

    private void setButtonText(TextView button, String text) {
        // Null hides the button and keeps its old text, while an empty string shows a blank
        // button. The divider then shows only when both buttons are visible, so
        // setCancelText(null) leaves one full-width OK button with no divider.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (text != null) button.setText(text);
        mButtonDivider.setVisibility(mTvCancel.getVisibility() == View.VISIBLE
                && mTvOK.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * This overrides Dialog.setTitle to fill the custom title view, because the window's own title
     * bar is removed in the constructor.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setTitleGravity(int gravity) {
        mTvTitle.setGravity(gravity);
    }

    public void setTitleTextColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setMsg(String msg) {
        // Empty or null text hides the message row.
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        mTvMsg.setText(msg);
    }

    /** 可点击的富文本消息（如协议链接）。 */
    public void setMsgBuilder(SpannableStringBuilder builder) {
        // Only null hides the message here; an empty builder shows an empty row. The movement
        // method lets ClickableSpans in the text respond to taps.
        mTvMsg.setVisibility(builder == null ? View.GONE : View.VISIBLE);
        mTvMsg.setText(builder);
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMsgGravity(int gravity) {
        mTvMsg.setGravity(gravity);
    }

    public void setMsgTextColor(int color) {
        mTvMsg.setTextColor(color);
    }

    public void setOKText(String text) {
        setButtonText(mTvOK, text);
    }

    public void setCancelText(String text) {
        setButtonText(mTvCancel, text);
    }

    public void setButtonTextColor(int color) {
        setButtonTextColor(color, color);
    }

    /** @param cancelColor 左侧取消按钮的颜色 @param okColor 右侧确定按钮的颜色 */
    public void setButtonTextColor(int cancelColor, int okColor) {
        mTvCancel.setTextColor(cancelColor);
        mTvOK.setTextColor(okColor);
    }

    /** 是否允许返回键关闭对话框。 */
    public void setBackCancel(boolean backCancel) {
        // Only the back key is affected; touching outside stays disabled, as set in the
        // constructor, whichever value is passed.
        setCancelable(backCancel);
    }

    public void setOkDismiss(boolean okDismiss) {
        mOkDismiss = okDismiss;
    }

    public void setCancelDismiss(boolean cancelDismiss) {
        mCancelDismiss = cancelDismiss;
    }

    public void cancelDialog() {
        // Dismisses only while showing, so it can be called whether or not the dialog is up.
        if (isShowing()) dismiss();
    }

    public void hideButtonView() {
        // Hides the whole button row, so neither button can close the dialog; the line above the
        // row stays.
        mLayoutButtons.setVisibility(View.GONE);
    }

    public void addCustomerView(View view) {
        // A view can have only one parent, so the view is detached from its current parent before
        // being added below the message. Views stack in call order.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mLayoutCustom.addView(view, matchWrap());
    }

    public void setDialogBackgroundRes(int resId) {
        // Replaces the rounded white drawable set in the constructor.
        mLayoutRoot.setBackgroundResource(resId);
    }
}
