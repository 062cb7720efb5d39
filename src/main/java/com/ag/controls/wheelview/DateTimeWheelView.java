/*
 * Date-time picker built from five WheelView columns side by side. initWheelView fills the year,
 * month, hour and minute wheels and then rebuilds the day wheel. Any later year or month selection
 * rebuilds the day wheel again, so its length matches that month. mStartYear is the shared offset
 * that turns a year-wheel index into a calendar year, both when sizing days and when reading the
 * result. In YMD style the hour and minute wheels are only hidden, and getCheckDateTime reads the
 * wheel indices, so initWheelView should run first.
 */
package com.ag.controls.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间滚轮：年、月、日（ALL 时再加时、分）。年份从 当前年 - paddingYear 到当前年之后 10 年；
 * 切换年月时日的范围随之变化。getCheckDateTime 返回 yyyy-MM-dd HH:mm（YMD 时为 yyyy-MM-dd）。
 */
public class DateTimeWheelView extends LinearLayout {

    public enum DateShowStyle {
        /** 年月日时分 */
        ALL,
        /** 年月日 */
        YMD
    }

    private DateShowStyle mStyle = DateShowStyle.ALL;
    private int mPaddingYear;
    /**
     * Calendar year shown at index 0 of the year wheel. initWheelView sets it, and it stays zero
     * until then.
     */
    private int mStartYear;
    private final WheelView mYear;
    private final WheelView mMonth;
    private final WheelView mDay;
    private final WheelView mHour;
    private final WheelView mMinute;

    public DateTimeWheelView(Context context) {
        this(context, null);
    }

    public DateTimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The year column gets weight 1.4 against 1 for each of the other four, so it is 1.4 times
        // as wide as each of them.
        mYear = addWheel(context, 1.4f);
        mMonth = addWheel(context, 1);
        mDay = addWheel(context, 1);
        mHour = addWheel(context, 1);
        mMinute = addWheel(context, 1);
        // The listener ignores which wheel fired. It passes the current day to updateDays, which
        // clamps it to the new month length; for example, day 31 becomes day 30 after switching to
        // a 30-day month.
        WheelView.OnSelectedListener dayUpdater = (wheel, index) -> updateDays(mDay.getSelected() + 1);
        mYear.setOnSelectedListener(dayUpdater);
        mMonth.setOnSelectedListener(dayUpdater);
    }

    private WheelView addWheel(Context context, float weight) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    public void setDateShowStyle(DateShowStyle style) {
        mStyle = style == null ? DateShowStyle.ALL : style;
        int visibility = mStyle == DateShowStyle.ALL ? VISIBLE : GONE;
        mHour.setVisibility(visibility);
        mMinute.setVisibility(visibility);
    }

    /**
     * 当前年之前显示的年数
     */
    public void setPaddingYear(int paddingYear) {
        mPaddingYear = paddingYear;
    }

    /**
     * 选中当前时间
     */
    public void initWheelView() {
        Calendar c = Calendar.getInstance();
        initWheelView(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * 选中给定时间（month 从 1 开始）
     */
    public void initWheelView(int year, int month, int day, int hour, int minute) {
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        mStartYear = nowYear - mPaddingYear;
        // With paddingYear 5, the list runs from five years before now to ten years after, 16
        // entries. A negative padding puts the start after now, and max() then keeps the end at
        // the start year plus ten.
        int endYear = Math.max(nowYear, mStartYear) + 10;
        // WheelView.setItems clamps the index, so a year outside the list selects its first or
        // last entry.
        mYear.setItems(range(mStartYear, endYear, "%d年"), year - mStartYear);
        mMonth.setItems(range(1, 12, "%02d月"), month - 1);
        mHour.setItems(range(0, 23, "%02d时"), hour);
        mMinute.setItems(range(0, 59, "%02d分"), minute);
        // Days come last because updateDays reads the year and month selections set just above.
        updateDays(day);
    }

    private void updateDays(int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time-of-day fields, so only the year, month and day set next
        // affect getActualMaximum.
        c.clear();
        // Calendar months are zero-based, so the month wheel's index is passed directly. Day 1 of
        // that month then gives its length, for example 29 for February in a leap year.
        c.set(mStartYear + mYear.getSelected(), mMonth.getSelected(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The requested day is capped at the month length. A day of 0 or less gives a negative
        // index, which setItems clamps to the first day.
        mDay.setItems(range(1, max, "%02d日"), Math.min(day, max) - 1);
    }

    private static List<String> range(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Locale.CHINA fixes the number formatting regardless of the device's default locale.
            list.add(String.format(Locale.CHINA, format, i));
        }
        return list;
    }

    public String getCheckDateTime() {
        // Month and day wheels hold zero-based indices, so one is added back. Hour and minute
        // lists start at 0, so their indices are the values themselves. Example: year index 3 with
        // start year S gives S+3.
        String date = String.format(Locale.CHINA, "%d-%02d-%02d", mStartYear + mYear.getSelected(),
                mMonth.getSelected() + 1, mDay.getSelected() + 1);
        if (mStyle == DateShowStyle.YMD) {
            return date;
        }
        return String.format(Locale.CHINA, "%s %02d:%02d", date, mHour.getSelected(), mMinute.getSelected());
    }
}
