/*
 * Process-wide holder that configures and builds one Retrofit instance. The chained setters only
 * record settings, and build() turns them into an OkHttpClient and a Retrofit. createHttpService
 * uses whatever was built last, so setters called after build() apply only on the next build().
 * Calling createHttpService before any build() fails because mRetrofit is still null. The holder
 * also passes the registered toast listener and progress-dialog factory on to callers.
 */
package com.ag.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Empty by default. Retrofit's builder rejects an empty base URL, so initBaseUrl has to come
     * before build().
     */
    private String mBaseUrl = "";
    /**
     * In seconds, and used for the connect, read and write timeouts alike.
     */
    private int mDefaultTimeOut = 20;
    private Retrofit mRetrofit;
    private OnToastListener mOnToastListener;
    private OnGetProgressDialog mOnGetProgressDialog;
    /**
     * On by default, but the User-Agent interceptor is added only when a non-empty user agent is
     * also set.
     */
    private boolean mNetworkInterceptor = true;
    private boolean mIgoreHttps = false;
    private String mUserAgent;
    private HttpLoggingInterceptor.Logger mHttpLogger;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile RetrofitHelper instance = null;

    private RetrofitHelper() {
    }

    public static RetrofitHelper getInstance() {
        // The outer check avoids locking after creation. The inner check, under the lock, stops
        // two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置base url
     */
    public RetrofitHelper initBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        return this;
    }

    /**
     * 设置控制网络请求的弹窗
     */
    public RetrofitHelper initProgressDialog(OnGetProgressDialog progressDialog) {
        this.mOnGetProgressDialog = progressDialog;
        return this;
    }

    /**
     * 设置Toast的回调
     */
    public RetrofitHelper setOnToastListener(OnToastListener onToastListener) {
        this.mOnToastListener = onToastListener;
        return this;
    }

    public OnToastListener getOnToastListener() {
        return mOnToastListener;
    }

    /**
     * 配置http请求时长
     */
    public RetrofitHelper setTimeOut(int timeOut) {
        this.mDefaultTimeOut = timeOut;
        return this;
    }

    /**
     * 设置网络拦截器
     */
    public RetrofitHelper setNetworkInterceptor(boolean openNetworkInterceptor, String userAgent) {
        this.mNetworkInterceptor = openNetworkInterceptor;
        this.mUserAgent = userAgent;
        return this;
    }

    /**
     * 是否忽略https的安全性
     */
    public RetrofitHelper setIgoreHttps(boolean igoreHttps) {
        this.mIgoreHttps = igoreHttps;
        return this;
    }

    /**
     * 设置日志拦截器
     */
    public RetrofitHelper setHttpLogger(HttpLoggingInterceptor.Logger httpLogger) {
        this.mHttpLogger = httpLogger;
        return this;
    }

    public void build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(mDefaultTimeOut, TimeUnit.SECONDS);
        builder.readTimeout(mDefaultTimeOut, TimeUnit.SECONDS);
        builder.writeTimeout(mDefaultTimeOut, TimeUnit.SECONDS);
        //忽略https的安全性
        if (mIgoreHttps) {
            builder.sslSocketFactory(HttpsTrustManager.createSSLSocketFactory());
            builder.hostnameVerifier(new HttpsTrustManager.TrustAllHostnameVerifier());
        }
        // 设置日志拦截器
        if (mHttpLogger != null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(mHttpLogger);
            // BODY level logs headers and full bodies of every request and response.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        // 如果自己配置网络拦截器
        if (mNetworkInterceptor && !TextUtils.isEmpty(mUserAgent)) {
            // As a network interceptor it runs after OkHttp fills in its default headers, so the
            // request sent on the wire carries mUserAgent.
            builder.addNetworkInterceptor(new RetrofitHelper.UserAgentInterceptor());
        }
        //创建retrofit对象
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(mBaseUrl)
                .build();
    }

    public interface OnToastListener {
        void onToast(String message);
    }

    public interface OnGetProgressDialog {
        ProgressDialog getProgressDialog(Context context);
    }

    public ProgressDialog getProgressDialog(Context context) {
        if (mOnGetProgressDialog == null) {
            // Returns null when no factory was registered, so callers get no dialog rather than a
            // default one.
            return null;
        }
        return mOnGetProgressDialog.getProgressDialog(context);
    }

    /**
     * 获取httpService
     */
    public <T> T createHttpService(Class<T> cls) {
        return mRetrofit.create(cls);
    }

    /**
     * 替换User-Agent的网络拦截器
     */
    public class UserAgentInterceptor implements Interceptor {
        /**
         * Being an inner class, it reads mUserAgent on each request, so a later
         * setNetworkInterceptor changes the header without rebuilding.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request()
                    .newBuilder()
                    .removeHeader("User-Agent")//移除旧的
                    .addHeader("User-Agent", mUserAgent)//添加真正的头部
                    .build();
            return chain.proceed(request);
        }
    }
}
