/*
 * Shows a countdown by reposting one Runnable on the main-thread Handler every second.
 * setCountDown stops any running count before starting a new one, and detaching from the window
 * stops it too.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时文字：每秒按格式（如 "倒计时:%ds"）刷新剩余秒数，到 0 时调用结束回调。
 */
public class CountDownTextView extends AppCompatTextView {

    public interface OnCountDownFinish {
        void onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSecond;
    private String mFormat;
    private OnCountDownFinish mFinish;

    /**
     * Each tick shows the current value, then counts down. With second 3, the text reads 3, 2 and
     * 1 one second apart, and the finish callback runs a second after 1. The value 0 is never
     * shown, and a start value of 0 or less finishes on the first tick.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSecond <= 0) {
                if (mFinish != null) mFinish.onFinish();
                return;
            }
            setText(String.format(Locale.CHINA, mFormat, mSecond));
            mSecond--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDown(int second, String format, OnCountDownFinish finish) {
        // Without this, a restart would leave two chains ticking and counting down twice a second.
        mHandler.removeCallbacks(mTick);
        mSecond = second;
        mFormat = format;
        mFinish = finish;
        mHandler.post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, the finish callback never runs for this count.
        mHandler.removeCallbacks(mTick);
    }
}
