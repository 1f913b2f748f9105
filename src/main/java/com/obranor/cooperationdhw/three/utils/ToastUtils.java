/*
 * Shows short toasts. Every variant ends in show(Context, String), which uses the application
 * context, so the toast keeps no activity, and shows null as an empty message.
 */
package com.obranor.cooperationdhw.three.utils;

import android.content.Context;
import android.widget.Toast;

import com.obranor.cooperationdhw.three.base.MyApplication;

/**
 * 短提示
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Variants without a context use MyApplication.getInstance(); like any Toast, call them on a
     * thread with a Looper.
     */
    public static void show(String msg) {
        show(MyApplication.getInstance(), msg);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }
}
