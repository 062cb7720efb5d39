/*
 * Runs a one-second countdown shown on a text view. A single-thread scheduled executor decrements
 * the count each second and posts a message to a Handler. The Handler writes the count plus the
 * suffix. Once the count reaches zero, it stops the executor, restores the label and the enabled
 * state, resets the count for the next run and notifies the listener.
 */
package com.brabelor.library.utils.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brabelor.library.R;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CountdownHelper {

    private int delay_second = 60;//秒
    private int tmp_second = 0;
    private TextView layout_tv_second;
    private String suffix = "秒";
    /**
     * Read from the application when the helper is built, so InitHelper must already hold the
     * application.
     */
    private String loadText = InitHelper.getInstance().getApplication().getString(R.string.str_reg_getvalid);

    private boolean showLoadView;
    private View validView = null;
    private ICountDownListener iCountDownListener;

    private ScheduledExecutorService scheduExec = Executors.newScheduledThreadPool(1);

    /**
     * Created without a Looper argument, so messages are handled on the thread that built the
     * helper, which must have a Looper. All view updates happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (delay_second > 0) {
                layout_tv_second.setText(String.format(Locale.CHINA, "%d%s", delay_second, suffix));
            } else {
                stopTimer();
                if (!TextUtils.isEmpty(loadText)) {
                    layout_tv_second.setText(loadText);
                }
                if (validView != null) {
                    validView.setEnabled(true);
                }
                // Restores the start value so startTimer can run again, for example 60 again after
                // a 60-second run.
                delay_second = tmp_second;
                if (iCountDownListener != null) {
                    iCountDownListener.onStopNotify();
                }
            }
        }
    };

    private CountdownHelper() {
    }

    public CountdownHelper(int second, View view, TextView layout_tv_second) {
        // tmp_second keeps the start value for the reset at the end of each run.
        delay_second = second;
        tmp_second = second;
        this.validView = view;
        this.layout_tv_second = layout_tv_second;
    }

    public CountdownHelper(int second, TextView layout_tv_second) {
        this(second, null, layout_tv_second);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setLoadText(String loadText) {
        this.loadText = loadText;
    }

    public void setShowLoadView(boolean showLoadView) {
        this.showLoadView = showLoadView;
    }

    public void setICountDownListener(ICountDownListener iCountDownListener) {
        this.iCountDownListener = iCountDownListener;
    }

    public void startTimer() {
        // Without this the label keeps its old text until the first tick, one second later.
        if (showLoadView) {
            layout_tv_second.setText(String.format("%d%s", delay_second, suffix));
        }
        // stopTimer shuts down and drops the executor, and a shut-down executor takes no new
        // tasks, so a new one is made here.
        if (scheduExec == null) {
            scheduExec = Executors.newScheduledThreadPool(1);
        }
        scheduExec.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                // For a start of 3, the ticks show 2 and then 1, and the third tick reaches 0 and
                // ends the run.
                delay_second--;
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopTimer() {
        if (scheduExec != null) {
            // shutdown also cancels the periodic tick under the executor's default policy.
            scheduExec.shutdown();
            scheduExec = null;
        }
    }

    public interface ICountDownListener {
        void onStopNotify();
    }


}
