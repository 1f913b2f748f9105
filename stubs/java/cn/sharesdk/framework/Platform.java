/*
 * Stand-in for ShareSDK's Platform (not served here): a third-party sign-in. No such app or service
 * is reachable here, so authorize() answers onError, on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    /** 没有保存过任何授权，无可移除 */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * disable is ignored in this stub; in ShareSDK it chooses whether sign-in goes through the
     * platform's installed client app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_AUTHORIZING,
                            new IllegalStateException(name + " sign-in is not available here"));
                }
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}
