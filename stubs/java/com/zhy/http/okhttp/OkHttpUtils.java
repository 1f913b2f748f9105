/*
 * Stand-in for okhttputils (com.zhy:okhttputils 2.x), which is not served here. It holds only the
 * members the app calls and hands each request on to OkHttp 2.7.5, delivering the reply on the
 * main thread as the library does.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.GET);
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.POST_FORM);
    }

    public static OkHttpRequestBuilder postString() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.POST_STRING);
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }
}
