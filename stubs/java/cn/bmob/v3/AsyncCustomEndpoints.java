/*
 * Stand-in for Bmob's cloud-function caller. No Bmob cloud is reachable here, so every call answers
 * on the main thread with a BmobException, as the SDK does when the cloud cannot be reached.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;

import org.json.JSONObject;

public class AsyncCustomEndpoints {

    public void callEndpoint(final String cloudCodeName, JSONObject params, final CloudCodeListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.done(null, new BmobException(9016, "The network is not available, cloud function "
                        + cloudCodeName + " of application " + Bmob.applicationId + " cannot be called"));
            }
        });
    }
}
