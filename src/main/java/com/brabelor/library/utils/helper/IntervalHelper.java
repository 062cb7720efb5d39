/*
 * A singleton that runs three independent timers: a self-rescheduling heartbeat request, an IM
 * relogin every 120 seconds, and a once-a-second tick posted on EventBus. The heartbeat sends a
 * request and, on success or error, waits the delay from DataHelper before sending the next one.
 * heartGeneration lets a restart make the callbacks of older chains end quietly, so only the
 * latest chain keeps going. The relogin and tick timers store their Subscription, and a new one is
 * created only when none is active.
 */
package com.brabelor.library.utils.helper;

import android.util.Log;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IntervalHelper {

    private static volatile IntervalHelper instance = null;

    /**
     * 初始化IntervalHelper
     */
    private IntervalHelper() {
    }

    /**
     * 单例模式获取IntervalHelper
     */
    public static IntervalHelper getInstance() {
        if (instance == null) {
            synchronized (IntervalHelper.class){
                if(instance == null){
                    instance = new IntervalHelper();
                }
            }
        }

        return instance;
    }

    /**
     * This is the relogin timer. Null or unsubscribed means no relogin timer is running.
     */
    private Subscription subscription = null;
    private boolean continueHeart = true;
    /**
     * Each start increments this, and callbacks compare it with the value they captured. Example:
     * the first start gives 1 and a second start gives 2. A late response from chain 1 sees 1 ≠ 2
     * and stops.
     */
    private volatile int heartGeneration = 0;

    /**
     * 开始心跳
     */
    public void startHeartBeatTask() {
        continueHeart = true;
        heartGeneration++;
        startHeart();
        startIMAutoLogin();
    }

    private void startHeart() {
        final int generation = heartGeneration;
        // Both the success and the error callback schedule the next beat, so a failed request does
        // not end the chain.
        ServiceFactory.getInstance().getRxCommonHttp().heartBeat(new ProgressSubscriber<>((json) -> {
            if (generation == heartGeneration) continueHeart();
        }, res -> {
            if (generation == heartGeneration) continueHeart();
        }, null));
    }

    private void continueHeart() {
        if (continueHeart) {
            final int generation = heartGeneration;
            // The timer's Subscription is not stored. A timer already pending when
            // stopHeartBeatTask runs still fires one more heartbeat, and after it continueHeart
            // sees the flag false and the chain ends.
            Observable.timer(DataHelper.getInstance().getHeartBeatTime(120), TimeUnit.SECONDS).onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<Long>() {
                                @Override
                                public void call(Long count) {
                                    if (generation == heartGeneration) startHeart();
                                }
                            }
                    );
        }

    }

    /**
     * 停止心跳
     */
    public void stopHeartBeatTask() {
        // The generation is not bumped here. Only the flag ends the chain.
        continueHeart = false;
        stopIMAutoLogin();
    }

    public void sleepEventBus() {
        try {
            // This blocks the calling thread for 1000 ms. Interruption is caught and only printed.
            Thread.sleep(1000);//毫秒
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sleepEventBus(long time) {
        try {
            Thread.sleep(time);//毫秒
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /************
     * 环信 相关
     ************/

    /**
     * IM自动登录的定时器,每隔两分钟执行一次
     */
    public void startIMAutoLogin() {
        // Repeated starts do nothing while a relogin timer is active.
        if (subscription != null && !subscription.isUnsubscribed()) return;
        // The first tick comes after 120 seconds, then one every 120 seconds. Ticks are delivered
        // on the main thread.
        subscription = Observable.interval(120, TimeUnit.SECONDS, Schedulers.trampoline())
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Long>() {
                            @Override
                            public void call(Long count) {
                                EMChatUtil.relogin();
                            }
                        }
                );
    }

    public void stopIMAutoLogin() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            // Clearing the field lets the next startIMAutoLogin create a new timer.
            subscription = null;
        }
    }


    /********************
     * 医嘱 相关
     *********************/

    private Subscription mMedicineTimer = null;

    /**
     * 开始每秒一次的定时器
     */
    public void medicineTimer() {
        // A second call while the ticker runs returns here, so no duplicate ticker is started.
        if (mMedicineTimer != null && !mMedicineTimer.isUnsubscribed()) return;
        Log.d("medicineTimer", "start timer==");
        // A running timer is kept and an ended one is cleared first, so only one ticks at a time.
        destroyMedicineTimer();
        // A tick fires every second and is handled on the main thread. Each one posts a
        // MedicineTimerEvent.
        mMedicineTimer = Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureBuffer(1000)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(time -> {
                    EventBus.getDefault().post(new MedicineEvent.MedicineTimerEvent());
                }, error -> {
                    // After an error the subscription is already ended, so the guard in
                    // medicineTimer passes and a fresh ticker starts.
                    destroyMedicineTimer();
                    medicineTimer();
                }, null));
    }

    /**
     * 结束定时器
     */
    public void destroyMedicineTimer() {
        if (mMedicineTimer != null && !mMedicineTimer.isUnsubscribed()) {
            mMedicineTimer.unsubscribe();
            mMedicineTimer = null;
        }
        // This is logged even when no timer was running.
        Log.d("medicineTimer", "destroy timer==");
    }


}
