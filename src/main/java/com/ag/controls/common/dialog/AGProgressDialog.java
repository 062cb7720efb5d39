/*
 * Indeterminate loading dialog that ignores outside touches and can cancel an AsyncTask when the
 * user presses back.
 */
package com.ag.controls.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * 加载中对话框。message 为空时显示“加载中...”。
 */
public class AGProgressDialog extends ProgressDialog {
    private AsyncTask<?, ?, ?> mTask;
    private boolean mCancelTask;

    public AGProgressDialog(Context context, String message) {
        super(context);
        setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 按返回键关闭对话框时，cancelTask 为 true 则一并取消该后台任务
     */
    public void setBackClick(AsyncTask<?, ?, ?> task, boolean cancelTask) {
        this.mTask = task;
        this.mCancelTask = cancelTask;
    }

    @Override
    public void onBackPressed() {
        if (mCancelTask && mTask != null && !mTask.isCancelled()) {
            // cancel(true) interrupts the task's thread if it is running. This runs before super,
            // whether or not the dialog itself is cancelable.
            mTask.cancel(true);
        }
        super.onBackPressed();
    }
}
