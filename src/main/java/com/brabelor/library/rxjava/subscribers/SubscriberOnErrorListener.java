package com.brabelor.library.rxjava.subscribers;

public interface SubscriberOnErrorListener {
    void onError(String msg);
}
