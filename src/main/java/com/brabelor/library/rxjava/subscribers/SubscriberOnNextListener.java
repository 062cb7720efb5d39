package com.brabelor.library.rxjava.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T result);
}
