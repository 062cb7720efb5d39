/*
 * Serves as the base for the API wrappers. Its constructor calls setService, so each subclass
 * creates its Retrofit service in mService. toSubscribe runs a request on the IO scheduler and
 * delivers results on the Android main thread. Each HttpResultFunc class runs every response
 * envelope through callResult; they differ in whether they emit the payload or the whole envelope,
 * and in whether a success message reaches a subscriber.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.model.eventbus.NotLoginEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class RxBaseHttp<V> {

    protected V mService;

    public RxBaseHttp() {
        // setService runs from this constructor before any subclass field initializers, so an
        // implementation must not depend on its own fields.
        setService();
    }

    protected abstract void setService();

    protected <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    protected void callResult(CommonJson result, ProgressSubscriber subscriber) {
        // A code above zero counts as success. Zero or below throws ApiException, which inside a
        // map step reaches the subscriber's onError.
        if (result.getCode() > 0) {
            if (subscriber != null)
                subscriber.setSuccessMessage(result.getMessage());
            ChatMessageHelper.sendCustomerMessage(result.getImmsgs());
        } else {
            // The not-logged-in check runs before the throw, so its event is posted even though
            // the request then fails.
            setNotLogin(result.getCode());
            throw new ApiException(result.getMessage());
        }
    }

    protected class HttpResultFunc<T> implements Func1<CommonJson<T>, T> {

        @Override
        public T call(CommonJson<T> result) {
            callResult(result,null);
            return result.getData();
        }
    }

    protected class HttpResultFunc2 implements Func1<CommonJson, CommonJson> {

        private ProgressSubscriber subscriber;

        /**
         * Without a subscriber, callResult skips setting the success message.
         */
        public HttpResultFunc2() {
        }

        public HttpResultFunc2(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public CommonJson call(CommonJson result) {
            callResult(result,subscriber);
            return result;
        }
    }

    protected class HttpResultFunc3<T> implements Func1<CommonJson<T>, CommonJson<T>> {

        private ProgressSubscriber subscriber;

        public HttpResultFunc3() {
        }

        public HttpResultFunc3(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public CommonJson<T> call(CommonJson<T> result) {
            callResult(result,subscriber);
            return result;
        }
    }

    protected class HttpResultFunc4<T> implements Func1<CommonJson<T>, T> {

        private ProgressSubscriber subscriber;

        public HttpResultFunc4() {
        }

        public HttpResultFunc4(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public T call(CommonJson<T> result) {
            callResult(result,subscriber);
            return result.getData();
        }
    }

    protected boolean setNotLogin(int code) {
        // Only this code posts NotLoginEvent, and the method returns false in every case.
        if (code == -2100097) {
            EventBus.getDefault().post(new NotLoginEvent());
        }
        return false;
    }
}
