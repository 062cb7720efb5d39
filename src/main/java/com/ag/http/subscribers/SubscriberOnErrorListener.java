/*
 * Callback that receives the error text a subscriber reports for a failed request.
 */
package com.ag.http.subscribers;

public interface SubscriberOnErrorListener {
    void onError(String msg);
}
