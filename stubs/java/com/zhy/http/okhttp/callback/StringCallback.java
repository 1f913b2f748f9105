/*
 * Stand-in for okhttputils' StringCallback (not served here): the reply body as text, or the error.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

/**
 * Has only these two results, without the library's onBefore and onAfter hooks.
 */
public abstract class StringCallback {

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
