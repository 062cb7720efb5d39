/*
 * A dialog with two date pickers: the start is preset to one month before today and the end to
 * today, and both are capped at the current time. OK converts each picker to a ChoiceTimeInfo with
 * a 1-based month. A start later than the end gets a toast and leaves the dialog open; otherwise
 * the dialog closes and reports both dates. Cancel closes without a callback. The content sits in
 * a ScrollView 90% of the screen wide, so it can scroll when the pickers do not fit.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.Calendar;

/**
 * 起止日期选择对话框：选开始、结束日期，确定后回调两个日期（开始不能晚于结束）。
 */
public class DateChoice2Dialog extends Dialog {

    /** 选中的日期；mMonth 从 1 开始。 */
    public static class ChoiceTimeInfo {
        public int mYear;
        public int mMonth;
        public int mDay;

        public ChoiceTimeInfo(int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
        }

        private long toDays() {
            // Packs the date as year*10000 + month*100 + day, so plain comparison follows calendar
            // order. Month 12, day 31 of year 5 gives 51231, which is below 60101 for month 1, day
            // 1 of year 6, because month and day stay under 100.
            return mYear * 10000L + mMonth * 100L + mDay;
        }
    }

    public interface IDateChoiceResult {
        void onDateChoice(ChoiceTimeInfo beginTime, ChoiceTimeInfo endTime);
    }

    public DateChoice2Dialog(Context context, IDateChoiceResult result) {
        super(context, R.style.DialogNormalStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(label("开始时间", dp));
        DatePicker begin = newPicker(context);
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day valid: stepping back from the 31st into a 30-day month gives
        // the 30th.
        calendar.add(Calendar.MONTH, -1);
        // Calendar.MONTH is 0-based, the same base updateDate expects, so no conversion is needed
        // here.
        begin.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        root.addView(begin);
        root.addView(label("结束时间", dp));
        DatePicker end = newPicker(context);
        root.addView(end);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = label("取消", dp);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView ok = label("确定", dp);
        ok.setGravity(Gravity.CENTER);
        ok.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        ok.setOnClickListener(v -> {
            // DatePicker.getMonth is 0-based, hence the +1 that makes ChoiceTimeInfo months run
            // from 1 to 12.
            ChoiceTimeInfo beginTime = new ChoiceTimeInfo(begin.getYear(), begin.getMonth() + 1, begin.getDayOfMonth());
            ChoiceTimeInfo endTime = new ChoiceTimeInfo(end.getYear(), end.getMonth() + 1, end.getDayOfMonth());
            // Equal dates pass, so a single-day range is allowed.
            if (beginTime.toDays() > endTime.toDays()) {
                BaseApplication.getInstance().toast("开始时间不能晚于结束时间");
                return;
            }
            dismiss();
            if (result != null) result.onDateChoice(beginTime, endTime);
        });
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f);
        setContentView(scrollView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    private DatePicker newPicker(Context context) {
        DatePicker picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        // The maximum date is taken once, when the picker is created.
        picker.setMaxDate(System.currentTimeMillis());
        return picker;
    }

    private TextView label(String text, float dp) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding((int) (15 * dp), (int) (12 * dp), (int) (15 * dp), (int) (12 * dp));
        return tv;
    }
}
