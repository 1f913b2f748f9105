/*
 * Stand-in for MobTools' DeviceHelper (ShareSDK/MobSDK, not served here), with only the member the
 * app calls: the Application of the running process, taken from the framework's ActivityThread.
 */
package com.mob.tools.utils;

import android.app.Application;

public class DeviceHelper {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
