/*
 * Writes debug-level log lines; both methods behave the same, and a null message is logged as the
 * text null.
 */
package com.obranor.cooperationdhw.three.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
