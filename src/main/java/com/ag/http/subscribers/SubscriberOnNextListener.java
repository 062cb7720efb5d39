/*
 * Callback that receives each result item a subscriber gets from a request.
 */
package com.ag.http.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T result);
}
