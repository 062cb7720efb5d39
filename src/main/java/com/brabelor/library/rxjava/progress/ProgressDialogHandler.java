/*
 * Shows and hides a single progress dialog in response to SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages, handled on the looper of the thread that created the handler.
 * The dialog is created on the first show and dropped on dismiss. When cancelling is allowed, a
 * cancel notifies the ProgressCancelListener.
 */
package com.brabelor.library.rxjava.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ag.controls.common.dialog.AGProgressDialog;

/**
 * 网络请求显示 Dialog 管理
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressCancelListener mProgressCancelListener;
    private AGProgressDialog dialog;
    private Context context;
    private boolean cancelable;

    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener) {
        this(context, progressCancelListener, true);
    }

    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener, boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = progressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // A show message while a dialog already exists does nothing.
        if (dialog == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            Activity mActivity = (Activity) context;
            dialog = new AGProgressDialog(mActivity, null);
            dialog.setCancelable(cancelable);

            // A non-cancelable dialog gets no cancel listener, so the listener is never told.
            if (cancelable) {
                dialog.setOnCancelListener(dialogInterface -> {
                    if (mProgressCancelListener != null) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            if (!dialog.isShowing() && !mActivity.isFinishing()) {
                dialog.show();
            }
        }
    }

    private void dismissProgressDialog() {
        Activity mActivity = (Activity) context;
        // While the activity is finishing, the dialog and field are left as they are; otherwise
        // clearing the field lets the next show build a new dialog.
        if (dialog != null && !mActivity.isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }
}
