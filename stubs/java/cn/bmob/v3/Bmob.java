/*
 * Stand-in for the Bmob cloud SDK (not served here, and no Bmob cloud is reachable): initialising
 * only keeps the application id.
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    static String applicationId;

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }
}
