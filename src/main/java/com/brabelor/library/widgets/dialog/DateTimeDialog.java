/*
 * Shows a full-width, bottom-anchored dialog with a date or date-time wheel and hands the picked
 * value to a callback. All constructors chain into the four-argument one. The date-string
 * constructor also stores a date that initDialog uses to position the wheel when the layout is
 * built. On OK, the selection can be checked against the current time and an optional upper bound
 * before the result is sent. The check setters and setCanDismiss only need to be called before the
 * user presses OK, but setTitle works only after onCreate has found the title view.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.controls.wheelview.DateTimeWheelView;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.Calendar;
import java.util.Date;

public class DateTimeDialog extends Dialog {
    private Context mContext;
    /**
     * Owns the selection; getCheckDateTime is read on OK and is compared using the "yyyy-MM-dd
     * HH:mm" pattern.
     */
    private DateTimeWheelView layout_wheelview;
    private TextView layout_tv_title;
    private IDialogDateResult iDialogDateResult;
    private boolean fullDateTime;
    private String mDateString;
    private String mCheckDateNowTooltip;
    private String mCheckMaxDate;
    private String mCheckMaxDateTooltip;
    /**
     * Passed to the wheel's setPaddingYear; when a date string parses, initDialog replaces it with
     * a computed value.
     */
    private int mPaddingYear = 0;
    /**
     * Gates both the after-now check and the maximum check, so setCheckMaxDate has no effect
     * unless this is true.
     */
    private boolean mCheckDate;
    /**
     * When false, a successful OK delivers the result but leaves the dialog open.
     */
    private boolean mCanDismiss = true;

    public DateTimeDialog(Context context, boolean fullDateTime, int paddingYear, IDialogDateResult iDialogDateResult) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.fullDateTime = fullDateTime;
        this.mPaddingYear = paddingYear;
        this.iDialogDateResult = iDialogDateResult;
    }

    public DateTimeDialog(Context context, IDialogDateResult iDialogDateResult) {
        this( context, true, 0, iDialogDateResult);
    }

    public DateTimeDialog(Context context, int paddingYear, IDialogDateResult iDialogDateResult) {
        this( context, true, paddingYear, iDialogDateResult);
    }

    public DateTimeDialog(Context context, boolean fullDateTime, IDialogDateResult iDialogDateResult) {
        this(context, fullDateTime, 0, iDialogDateResult);
    }

    /**
     * dateString should be date only, because initDialog appends " 00:00:00" before parsing. If it
     * parses, it also replaces paddingYear; without it a birth date may go 100 years back.
     */
    public DateTimeDialog(Context context, boolean fullDateTime, String dateString, IDialogDateResult iDialogDateResult) {
        this(context, fullDateTime, 100, iDialogDateResult);
        this.mDateString = dateString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datetime);
        // The transparent background plus zero decor padding lets the layout span the full window
        // width set below.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        initDialog();
    }

    private void initDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        layout_tv_title = findViewById(R.id.layout_tv_title);
        findViewById(R.id.layout_img_back).setOnClickListener(clickListener);
        findViewById(R.id.layout_img_ok).setOnClickListener(clickListener);

        layout_tv_title.setText(mContext.getResources().getString(R.string.str_datetime_choice));

        layout_wheelview = findViewById(R.id.layout_wheelview);
        // ALL shows every wheel column, while YMD restricts the wheel to year, month and day.
        layout_wheelview.setDateShowStyle(fullDateTime ? DateTimeWheelView.DateShowStyle.ALL : DateTimeWheelView.DateShowStyle.YMD);
        layout_wheelview.setPaddingYear(mPaddingYear);
        if (!TextUtils.isEmpty(mDateString)) {
            Date date = DateUtil.stringToDate(mDateString + " 00:00:00");
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                // The current year must be read before setTime overwrites the calendar with the
                // parsed date.
                int tempYear = calendar.get(Calendar.YEAR);
                calendar.setTime(date);
                int time1Year = calendar.get(Calendar.YEAR);
                // The padding becomes current year minus parsed year, so a date 30 years back
                // gives 30. This keeps the wheel's year range reaching the preset date.
                layout_wheelview.setPaddingYear(tempYear - time1Year);
                // Calendar.MONTH is zero-based, hence the +1, and hour and minute start at 0
                // because the input carries only a date.
                layout_wheelview.initWheelView(calendar.get(Calendar.YEAR)
                        , calendar.get(Calendar.MONTH) + 1
                        , calendar.get(Calendar.DAY_OF_MONTH)
                        , 0
                        , 0);
            } else {
                // An unparsable date string falls back to the wheel's default start, keeping the
                // constructor's padding of 100.
                layout_wheelview.initWheelView();
            }
        } else {
            layout_wheelview.initWheelView();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.layout_img_back) {
                dismiss();
            } else if (i == R.id.layout_img_ok) {
                String mSelectDate = layout_wheelview.getCheckDateTime();
                if (mCheckDate) {
                    // If the selection is not after now, a toast is shown and the method returns.
                    // The dialog stays open and no result is sent.
                    if (!DateUtil.dateAfterNow(mSelectDate, "yyyy-MM-dd HH:mm")) {
                        // 选择时间必须是大于现在
                        BaseApplication.getInstance().toast(TextUtils.isEmpty(mCheckDateNowTooltip) ? "选择时间必须大于当前时间" : mCheckDateNowTooltip);
                        return;
                    }
                    // The maximum check runs only when a maximum was set, and it blocks OK
                    // whenever DateUtil.dateCompareByFormat returns true for the selection against
                    // that maximum.
                    if (!TextUtils.isEmpty(mCheckMaxDate) && DateUtil.dateCompareByFormat(mSelectDate, mCheckMaxDate, "yyyy-MM-dd HH:mm")) {
                        // 选择时间必须小于
                        BaseApplication.getInstance().toast(TextUtils.isEmpty(mCheckMaxDateTooltip) ? "选择时间必须小于" + DateUtil.formatDateString(mCheckMaxDate, "yyyy-MM-dd HH:mm") : mCheckMaxDateTooltip);
                        return;
                    }
                }
                // The callback runs before dismiss, so the dialog is still showing while the
                // result is handled.
                if (iDialogDateResult != null) {
                    iDialogDateResult.onResult(mSelectDate);
                }
                if (mCanDismiss) {
                    dismiss();
                }
            }
        }
    };

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Calls made before onCreate, or with an empty title, are ignored because the view is
        // still null or the text is skipped.
        if (layout_tv_title != null && !TextUtils.isEmpty(title)) {
            layout_tv_title.setText(title);
        }
    }

    public void setCheckDate(boolean checkDate, String checkDateNowTooltip) {
        this.mCheckDate = checkDate;
        this.mCheckDateNowTooltip = checkDateNowTooltip;
    }

    public void setCheckMaxDate(String checkMaxDate, String checkMaxDateTooltip) {
        this.mCheckMaxDate = checkMaxDate;
        this.mCheckMaxDateTooltip = checkMaxDateTooltip;
    }

    public void setCanDismiss(boolean canDismiss) {
        mCanDismiss = canDismiss;
    }

    public interface IDialogDateResult {
        void onResult(String content);
    }

}
