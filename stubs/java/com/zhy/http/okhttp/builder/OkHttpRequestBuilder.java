/*
 * Stand-in for okhttputils' request builders (not served here): collects the url, the form
 * parameters or the text body, and builds the OkHttp request.
 */
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class OkHttpRequestBuilder {
    public static final int GET = 0;
    public static final int POST_FORM = 1;
    public static final int POST_STRING = 2;

    private final int method;
    private String url;
    private Map<String, String> params;
    private String content;

    public OkHttpRequestBuilder(int method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    /**
     * A GET ignores the params set here, unlike the library's GetBuilder, which appends them to
     * the url as a query.
     */
    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url);
        if (method == POST_FORM) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            builder.post(form.build());
        } else if (method == POST_STRING) {
            builder.post(RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content == null ? "" : content));
        }
        return new RequestCall(builder.build());
    }
}
