/*
 * Static helpers for connectivity, the stored login flag, time formatting and manifest meta-data;
 * the login check needs Preferences.init to have run.
 */
package com.obranor.cooperationdhw.three.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 网络、登录状态与时间格式
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service or an active network, the answer is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isLogin() {
        // Only the exact stored string true counts as logged in; a missing key reads as empty.
        return "true".equals(Preferences.getInstance().getString(Preferences.PrefKey.LOGINSTATE, ""));
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * 后台给的是秒，也兼容毫秒
     */
    public static String formatTime(long time) {
        // Values under 100000000000 are taken as seconds, so 1500000000 becomes 1500000000000
        // milliseconds; a value already in milliseconds is kept.
        long millis = time < 100000000000L ? time * 1000 : time;
        // A new formatter is made on each call, in the device's default time zone, so no formatter
        // is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 读取清单文件中的 meta-data
     */
    public static String getConfigValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing bundle, a missing key or an unknown package all give an empty string.
            return metaData == null ? "" : metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
