/*
 * Turns an RxJava subscription to a network call into UI feedback. onStart shows a progress dialog
 * and onNext hands each result to a callback. onCompleted or onError then hide the dialog and
 * report a success message or a readable error. Dialog work is posted to the main looper in call
 * order, and the posted tasks share the mProgressDialog field, so a dismissal can stop a show that
 * has not run yet. Cancelling the dialog unsubscribes the request.
 */
package com.ag.http.subscribers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ag.common.other.Toast;
import com.brabelor.library.R;
import com.ag.http.RetrofitHelper;
import com.brabelor.library.utils.config.BaseApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 网络请求结果监听器
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private SubscriberOnErrorListener mErrorListener;
    /**
     * Cleared as soon as a dismissal is queued; null means nothing is left to show or dismiss.
     */
    private Dialog mProgressDialog;
    private Context mDialogContext;
    /**
     * Bound to the main looper, so dialog calls run on the UI thread whatever thread the Rx
     * callbacks arrive on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    // 提示内容
    private String mSuccessMessage;

    public ProgressSubscriber(SubscriberOnNextListener<T> subscriberOnNextListener) {
        this(subscriberOnNextListener, null, null);
    }

    public ProgressSubscriber(SubscriberOnNextListener<T> subscriberOnNextListener, Context context) {
        this(subscriberOnNextListener, null, context);
    }

    public ProgressSubscriber(SubscriberOnNextListener<T> subscriberOnNextListener, SubscriberOnErrorListener onRefreshListener, Context context) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.mErrorListener = onRefreshListener;

        // With a null context there is no dialog, and a toast appears only through a listener set
        // in RetrofitHelper.
        if (context != null) {
            // The application context serves toasts, while the original context is kept so
            // isFinishing can test it as an Activity.
            mContext = context.getApplicationContext();
            // 弹窗由 RetrofitHelper.initProgressDialog 的设置提供，取消弹窗即取消请求
            mDialogContext = context;
            mProgressDialog = RetrofitHelper.getInstance().getProgressDialog(context);
            if (mProgressDialog != null) {
                mProgressDialog.setOnCancelListener(dialog -> onCancelProgress());
            }
        }
    }

    /**
     * 使用调用方给出的弹窗（为空时同上）
     */
    public ProgressSubscriber(SubscriberOnNextListener<T> subscriberOnNextListener, SubscriberOnErrorListener onRefreshListener, Context context, Dialog dialog) {
        this(subscriberOnNextListener, onRefreshListener, context);
        // A null dialog keeps the one from RetrofitHelper, which still unsubscribes on cancel.
        if (dialog != null) {
            mProgressDialog = dialog;
            dialog.setOnCancelListener(d -> onCancelProgress());
        }
    }

    // 弹窗只在主线程显示和关闭，按调用顺序执行
    private void showProgressDialog() {
        final Dialog dialog = mProgressDialog;
        if (dialog != null) {
            mMainHandler.post(() -> {
                // Skipped if a dismissal cleared or replaced the field first. For example, if
                // onStart and then onCompleted run on a background thread, the dismiss sets the
                // field to null before this task runs, so nothing is shown and the queued dismiss
                // finds no showing dialog.
                if (dialog == mProgressDialog && !dialog.isShowing() && !isFinishing()) {
                    dialog.show();
                }
            });
        }
    }

    private void dismissProgressDialog() {
        final Dialog dialog = mProgressDialog;
        if (dialog != null) {
            // Cleared at once so a second dismiss or a late show task does nothing.
            mProgressDialog = null;
            mMainHandler.post(() -> {
                if (dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
            });
        }
    }

    private boolean isFinishing() {
        // False for a null or non-Activity context, so then only the showing check applies.
        return mDialogContext instanceof Activity && ((Activity) mDialogContext).isFinishing();
    }

    private void toast(String message) {
        // A global toast listener takes precedence; with neither a listener nor a context the
        // message is dropped.
        RetrofitHelper.OnToastListener listener = RetrofitHelper.getInstance().getOnToastListener();
        if (listener != null) {
            listener.onToast(message);
        } else if (mContext != null) {
            Toast.ToastMessage(mContext, message);
        }
    }

    public void setSuccessMessage(String successMessage) {
        this.mSuccessMessage = successMessage;
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        if (!TextUtils.isEmpty(mSuccessMessage)) {
            toast(mSuccessMessage);
        }

        mSuccessMessage = null;
        dismissProgressDialog();
    }

    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     */
    @Override
    public void onError(Throwable e) {
        // Other exception types keep their own message, which may be null.
        String errorMsg = e.getMessage();
        if (e instanceof HttpException) {
            errorMsg = BaseApplication.getInstance().getString(R.string.str_http_server_error);
        } else if (e instanceof UnknownHostException) {
            errorMsg = BaseApplication.getInstance().getString(R.string.str_interrupt_error);
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            errorMsg = BaseApplication.getInstance().getString(R.string.str_connection_error);
        }

        dismissProgressDialog();
        // An error listener receives the message even when it is null or empty; only the toast
        // path skips empty text.
        if (mErrorListener != null) {
            mErrorListener.onError(errorMsg);
        } else if (!TextUtils.isEmpty(errorMsg)) {
            toast(errorMsg);
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    public void onCancelProgress() {
        // Unsubscribes at most once, detaching this subscriber from the request.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
