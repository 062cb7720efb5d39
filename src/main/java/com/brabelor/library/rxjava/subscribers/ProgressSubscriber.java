package com.brabelor.library.rxjava.subscribers;

import android.content.Context;
import android.text.TextUtils;

import com.ag.common.other.Toast;
import com.brabelor.library.R;
import com.brabelor.library.rxjava.progress.ProgressCancelListener;
import com.brabelor.library.rxjava.progress.ProgressDialogHandler;
import com.brabelor.library.utils.config.BaseApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 网络请求结果监听器
 */
public class ProgressSubscriber<T> extends Subscriber<T>
        implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private SubscriberOnErrorListener mErrorListener;
    private ProgressDialogHandler mProgressDialogHandler;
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

        if (context != null) {
            mContext = context.getApplicationContext();
            mProgressDialogHandler = new ProgressDialogHandler(context, this);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            mProgressDialogHandler = null;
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
        if (!TextUtils.isEmpty(mSuccessMessage) && mContext != null) {
            Toast.ToastMessage(mContext, mSuccessMessage);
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
        String errorMsg = e.getMessage();
        if (e instanceof HttpException) {
            errorMsg = BaseApplication.getInstance().getString(R.string.str_http_server_error);
        } else if (e instanceof UnknownHostException) {
            errorMsg = BaseApplication.getInstance().getString(R.string.str_interrupt_error);
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            errorMsg = BaseApplication.getInstance().getString(R.string.str_connection_error);
        }

        dismissProgressDialog();
        if (mErrorListener != null) {
            mErrorListener.onError(errorMsg);
        } else if (!TextUtils.isEmpty(errorMsg) && mContext != null) {
            Toast.ToastMessage(mContext, errorMsg);
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
