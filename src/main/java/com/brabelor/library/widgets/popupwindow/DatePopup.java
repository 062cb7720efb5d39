/*
 * Shows a date wheel in a popup anchored below a view and passes the picked value to the listener
 * set with setDateTimeListener. The constructor binds the layout's views and wires the buttons. OK
 * sends the wheel's current value, reset sends an empty string, cancel sends nothing, and each of
 * them then dismisses.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.wheelview.DateTimeWheelView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.dialog.DateDialog;

/**
 * DatePopup 选择年月日时间
 */
public class DatePopup extends FixNPopupWindow {

    TextView mLayoutTvTitle;
    TextView mLayoutTvReset;
    DateTimeWheelView mLayoutWheelview;
    NoShadowButton mLayoutBtnCancel;
    NoShadowButton mLayoutBtnOk;

    private Context mContext;
    private DateDialog.IDialogDateResult mDialogDateResult;
    private boolean mFullDateTime;
    private View mContentView;


    public DatePopup(Context context, boolean fullDateTime) {
        // Inflates the standard layout with no parent; the other constructor then gives it full
        // width and wrapped height.
        this(context, View.inflate(context, R.layout.popup_date_choice, null), fullDateTime);
    }


    public DatePopup(Context context, View contentView, boolean fullDateTime) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mContext = context;
        this.mContentView = contentView;
        mLayoutTvTitle = (TextView) mContentView.findViewById(R.id.layout_tv_title);
        mLayoutTvReset = (TextView) mContentView.findViewById(R.id.layout_tv_reset);
        mLayoutWheelview = (DateTimeWheelView) mContentView.findViewById(R.id.layout_wheelview);
        mLayoutBtnCancel = (NoShadowButton) mContentView.findViewById(R.id.layout_btn_cancel);
        mLayoutBtnOk = (NoShadowButton) mContentView.findViewById(R.id.layout_btn_ok);

        this.mFullDateTime = fullDateTime;
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        // An outside touch dismisses the popup without calling the listener and is consumed.
        this.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        initViews();
    }

    private void initViews() {
        setAnimationStyle(R.style.DialogBottomStyle);
        // fullDateTime true shows the full date and time columns, false only year, month and day;
        // the style is chosen before initWheelView builds the wheel.
        mLayoutWheelview.setDateShowStyle(mFullDateTime ? DateTimeWheelView.DateShowStyle.ALL : DateTimeWheelView.DateShowStyle.YMD);
        mLayoutWheelview.initWheelView();
        mLayoutTvReset.setOnClickListener(view -> {
            if (mDialogDateResult != null) {
                // The empty string tells the listener the date was reset rather than picked.
                mDialogDateResult.onResult("");
            }
            dismiss();
        });
        mLayoutBtnCancel.setOnClickListener(view -> dismiss());
        mLayoutBtnOk.setOnClickListener(view -> {
            if (mDialogDateResult != null) {
                mDialogDateResult.onResult(mLayoutWheelview.getCheckDateTime());
            }
            dismiss();
        });
    }

    /**
     * 设置回调
     */
    public void setDateTimeListener(DateDialog.IDialogDateResult dialogDateResult) {
        // Must be set before the user presses OK or reset; with no listener those buttons only
        // dismiss.
        this.mDialogDateResult = dialogDateResult;
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }

    public void setTitle(String title) {
        // A null or empty title leaves the layout's existing title in place.
        if (!TextUtils.isEmpty(title) && mLayoutTvTitle != null) {
            mLayoutTvTitle.setText(title);
        }
    }
}
