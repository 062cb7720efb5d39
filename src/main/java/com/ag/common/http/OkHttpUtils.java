/*
 * Provides one lazily created OkHttpClient shared across the app.
 */
package com.ag.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient（非 Retrofit 请求使用）
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private OkHttpClient mOkHttpClient = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Builds a replacement client with one timeout for connect, read and write; clients fetched
     * earlier keep the old settings, so this must be called before getOkHttpClient for the new
     * timeouts to apply.
     */
    public void setConnectTimeout(int timeout, TimeUnit unit) {
        mOkHttpClient = mOkHttpClient.newBuilder()
                .connectTimeout(timeout, unit)
                .readTimeout(timeout, unit)
                .writeTimeout(timeout, unit)
                .build();
    }
}
