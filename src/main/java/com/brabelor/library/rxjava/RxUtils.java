package com.brabelor.library.rxjava;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Small RxJava shortcuts.
 */
public class RxUtils {

    /**
     * Runs the action once on the main thread after the given milliseconds.
     */
    public static void setTimer(int milliseconds, Action1<Long> action) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, Throwable::printStackTrace);
    }
}
