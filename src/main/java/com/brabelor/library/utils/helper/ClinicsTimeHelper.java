/*
 * Tracks how long a consultation order runs and reports that time to the server in typed segments.
 * One shared instance runs two RxJava intervals. A one-second tick feeds the elapsed count to a
 * listener on the main thread, and a thirty-second tick uploads full segments through
 * addOrderTime. init must come first, since it sets the order ID and starts both intervals.
 * Switching type or finishing uploads the partial segment since the last tick under the current
 * type, then restarts the upload interval or tears everything down.
 */
package com.brabelor.library.utils.helper;

import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ClinicsTimeType;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClinicsTimeHelper {

    private ITimerResultListener iTimerResultListener;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile ClinicsTimeHelper instance;
    private long mOrderID;

    private int mDelaySecond = 30;// 上传一次时间,正常间隔

    private ClinicsTimeType mTimeType = ClinicsTimeType.ImageText;// 计时类型
    private Date mLastDate;//上一个点的时间

    private Subscription mTimerSubscription;
    private Subscription mUploadSubscription;


    /**
     * Tick count from the one-second timer. It is reset to 0 when that timer stops or by
     * resetTimeParams.
     */
    private int mTotalSecond;

    private ClinicsTimeHelper() {
    }

    public static ClinicsTimeHelper getInstance() {
        if (instance == null) {
            synchronized (ClinicsTimeHelper.class) {
                if (instance == null) {
                    instance = new ClinicsTimeHelper();
                }
            }
        }
        return instance;
    }


    public void init(long mOrderID, ITimerResultListener iTimerResultListener) {// 问诊开始
        this.mOrderID = mOrderID;
        this.iTimerResultListener = iTimerResultListener;
        // Each consultation starts counting as ImageText, whatever type the previous one ended on.
        mTimeType = ClinicsTimeType.ImageText;
        startTimerSubscription();
        startUploadSubscription();
    }


    public void reUploadTime() {// 重新上传时间
        // Sends the seconds since the last tick under the current type, leaving mLastDate as it
        // is.
        uploadTime(mTimeType, getSecond());
    }


    /**
     * 开始定时上传
     */
    private void startUploadSubscription() {
        stopUploadSubscription();
        mLastDate = new Date();
        // interval emits first after mDelaySecond, so each tick uploads a full 30 s. mLastDate
        // marks the start or the last tick, so a partial upload sends only the time since it.
        mUploadSubscription = Observable.interval(mDelaySecond, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(tick -> {
                    mLastDate = new Date();
                    uploadTime(mTimeType, mDelaySecond);
                });
    }

    /**
     * 停止上传
     */
    private void stopUploadSubscription() {
        if (mUploadSubscription != null && !mUploadSubscription.isUnsubscribed()) {
            mUploadSubscription.unsubscribe();
            mUploadSubscription = null;
        }
    }


    private void uploadTime(ClinicsTimeType timeType, int second) {
        ProgressSubscriber<CommonJson> subscriber = new ProgressSubscriber<>(jsonObject -> {

        }, msg -> {

        }, null);
        // The request carries the order ID and type code read at call time, and its success and
        // error handlers do nothing with the reply.
        ServiceFactory.getInstance().getRxCLinicsHttp().addOrderTime(mOrderID, timeType.getType(), second, subscriber);
    }


    public void changeClinicsTimeType(ClinicsTimeType clinicsTimeType) {// 切换计时类型
        // Acts only while an upload interval runs and the new type is non-null and different from
        // the current one.
        if (mUploadSubscription != null && !mUploadSubscription.isUnsubscribed()) {
            if (clinicsTimeType != null) {
                if (clinicsTimeType != mTimeType) {
                    stopUploadSubscription();
                    // Uploaded before mTimeType changes, so the partial segment counts under the
                    // old type. The restart then sets mLastDate to now for the new type.
                    uploadTime(mTimeType, getSecond());
                    mTimeType = clinicsTimeType;
                    startUploadSubscription();
                }
            }
        }
    }


    public void finishTime() {// 问诊结束
        // Does nothing unless an upload interval is running, for example when init was never
        // called or finishTime already ran.
        if (mUploadSubscription != null && !mUploadSubscription.isUnsubscribed()) {
            stopTimerSubscription();
            stopUploadSubscription();
            // Must run before resetTimeParams, because it reads mOrderID, mTimeType and mLastDate,
            // which the reset clears.
            uploadTime(mTimeType, getSecond());
            resetTimeParams();
        }
    }

    /**
     * Clears the order state only and does not stop either interval.
     */
    public void resetTimeParams() {
        mOrderID = 0L;
        mTimeType = ClinicsTimeType.ImageText;
        mLastDate = null;
        mTotalSecond = 0;
    }


    /**
     * Seconds since the last upload tick, clamped to 1..mDelaySecond. For example, 12.7 s gives
     * 12, 45 s gives 30, and no start or tick yet gives 1.
     */
    private int getSecond() {
        Date nowDate = new Date();
        int nowSecond = 0;
        if (mLastDate != null) {
            nowSecond = (int) ((nowDate.getTime() - mLastDate.getTime()) / 1000);
        }
        if (nowSecond <= 0) {
            nowSecond = 1;
        } else if (nowSecond > mDelaySecond) {
            nowSecond = mDelaySecond;
        }
        return nowSecond;
    }


    private void startTimerSubscription() {
        // With no listener the one-second timer is not started at all, so getTotalSecond stays 0.
        if (iTimerResultListener == null) {
            return;
        }
        stopTimerSubscription();
        mTimerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> {
                    // interval emits 0 first, one second after start, so the value lags elapsed
                    // time by one: after 5 s the listener sees 4.
                    mTotalSecond = second.intValue();
                    iTimerResultListener.onResult(mTotalSecond);
                });
    }

    private void stopTimerSubscription() {
        if (mTimerSubscription != null && !mTimerSubscription.isUnsubscribed()) {
            mTimerSubscription.unsubscribe();
            mTimerSubscription = null;
            // Only reset when a running timer is stopped.
            mTotalSecond = 0;
        }
    }

    public int getTotalSecond() {
        return mTotalSecond;
    }


    public long getOrderID() {
        return mOrderID;
    }

    public interface ITimerResultListener {
        void onResult(int second);
    }


}
