/*
 * A retryWhen handler that pairs each error with its attempt number. For a retryable error within
 * the limit it waits delay milliseconds and then lets retryWhen resubscribe. Any other error is
 * passed on as the stream's error.
 */
package com.ag.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

/**
 * 网络异常时重试：用于 Observable.retryWhen
 * count 次数，delay 每次重试前的等待（毫秒），retryAll 为 true 时任何异常都重试，否则只重试网络异常
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int count;
    private final long delay;
    private final boolean retryAll;

    public RetryWhenNetworkException(int count, long delay) {
        this(count, delay, false);
    }

    public RetryWhenNetworkException(int count, long delay, boolean retryAll) {
        this.count = count;
        this.delay = delay;
        this.retryAll = retryAll;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // Zipping with range(1, count + 1) numbers errors from 1. Errors 1 to count may retry, and
        // error count + 1 is re-emitted. If the range held only count numbers, the zip would
        // complete after the last retry and the source would end without an error. Example: count
        // 3 allows three retries, and the fourth error reaches the subscriber.
        return errors.zipWith(Observable.range(1, count + 1), (throwable, index) -> new Wrapper(throwable, index))
                .flatMap(wrapper -> {
                    // Only these three types count as network errors. Others, such as
                    // UnknownHostException, fail at once unless retryAll is set.
                    boolean network = wrapper.throwable instanceof ConnectException
                            || wrapper.throwable instanceof SocketTimeoutException
                            || wrapper.throwable instanceof TimeoutException;
                    if ((retryAll || network) && wrapper.index <= count) {
                        // The timer's single emission after delay is the signal for retryWhen to
                        // resubscribe.
                        return Observable.timer(delay, TimeUnit.MILLISECONDS);
                    }
                    return Observable.<Long>error(wrapper.throwable);
                });
    }

    private static class Wrapper {
        final Throwable throwable;
        final int index;

        Wrapper(Throwable throwable, int index) {
            this.throwable = throwable;
            this.index = index;
        }
    }
}
