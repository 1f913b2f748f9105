/*
 * Default methods chain attachView to onSuccess and detachView to onFailure, and both of those are
 * empty, so an implementation overrides only what it needs.
 */
package com.obranor.cooperationdhw.three.callback;

import com.obranor.cooperationdhw.three.api.CallBackResult;

/**
 * 请求回调。HttpClient 在回复到达时调用 attachView，失败时调用 detachView；
 * 只关心 onSuccess/onFailure 的实现类由默认方法转交。
 */
public interface AttachCallback {

    /**
     * An override of attachView skips onSuccess unless the override calls it.
     */
    default void attachView(CallBackResult result) {
        onSuccess(result);
    }

    default void detachView(CallBackResult result) {
        onFailure(result);
    }

    default void onSuccess(CallBackResult result) {
    }

    default void onFailure(CallBackResult result) {
    }
}
