package com.brabelor.library.modules.player.service;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for timer/interval ticks: each tick passes the remaining duration (the given duration
 * less the tick count, never below 0) to _onNext.
 */
public abstract class ReduceDurationSubscriber extends Subscriber<Long> {
    private final int mDuration;

    public ReduceDurationSubscriber(int duration) {
        mDuration = duration;
    }

    @Override
    public void onNext(Long tick) {
        _onNext(Math.max(0, mDuration - (tick == null ? 0 : tick)));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ReduceDuration", "onError: ", e);
    }

    protected abstract void _onNext(long duration);
}
