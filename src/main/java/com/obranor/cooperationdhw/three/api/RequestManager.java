/*
 * Runs an HTTP request for a callback listener. send skips empty URLs, wraps the code, listener,
 * form fields and mode in a RequestTask and executes it at once. execute fills a CallBackResult
 * with the request code, mode and URL, then picks the HttpClient call: form POST when fields are
 * given, a noop request for URLs ending in ".txt", and GET otherwise. The chosen HttpClient method
 * receives both the listener and the result.
 */
package com.obranor.cooperationdhw.three.api;

import android.content.Context;
import android.text.TextUtils;

import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.Logger;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * 请求服务
 */
public class RequestManager {

    /**
     * Held softly, so the collector may clear it under memory pressure; the next getInstance call
     * then builds a fresh manager.
     */
    private static SoftReference<RequestManager> instance;
    private Context context;

    private RequestManager(Context context) {
        this.context = context;
    }

    /**
     * 单例模式获取请求服务
     */
    public static synchronized RequestManager getInstance(Context context) {
        // The first caller's context is kept in the instance and reused by later callers until the
        // reference is cleared; for example, an activity passed first stays referenced for as long
        // as the manager lives.
        RequestManager service = null;
        service = (instance == null ? null : instance.get());
        if (service == null) {
            service = new RequestManager(context);
            instance = new SoftReference<>(service);
        }
        return service;
    }

    /**
     * 执行请求
     */
    public void send(int requestCode, String url, AttachCallback listener,
                     Map<String, String> params, int mode) {
        // A null or empty URL returns without ever calling the listener.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestTask request = new RequestTask(requestCode, listener, params, mode);
        request.execute(url);
    }

    class RequestTask {


        AttachCallback listener;
        int mode;
        String url = null;
        Map<String, String> postData;// 需要提交的post数据
        String body; // 提交的内容体
        int requestCode;

        public RequestTask(int requestCode, AttachCallback listener,
                           Map<String, String> postData, int mode) {
            super();
            this.listener = listener;
            this.mode = mode;
            this.requestCode = requestCode;
            this.postData = postData;
        }

        /**
         * Only the first argument is used as the URL; send always passes exactly one.
         */
        public void execute(String... params) {
            if (params != null && params.length > 0) {
                url = params[0];
            }
            CallBackResult result = new CallBackResult();
            result.requestAction = requestCode;
            result.refresh = mode;
            result.url = this.url;
            Logger.log("MarketSourse","head:");
            if ((postData != null) && (postData.size() > 0)) {
                Logger.log("MarketSourse", "post:" + postData);
                String reply = HttpClient.postFormRequest(context, this.url, postData, listener, result);
                Logger.log("MarketSourse","postresult:"+reply);
            } else if ((body != null) && ("".equals(body))) {
                HttpClient.postStringRequest(this.url, body, listener, result);
            } else if (url.endsWith(".txt")) {
                String reply = HttpClient.noopRequest(this.url,listener,result);
                Logger.log("MarketSourse","xml:"+reply);
            } else {
                String reply = HttpClient.getRequest(this.url, listener, result);
                Logger.log("MarketSourse","getresult:"+reply);			}

            Logger.log("MarketSourse","result:"+result.obj);
            Logger.log("MarketSourse", "url:" + this.url);
        }
    }
}
