/*
 * Stand-in for Bmob's cloud-function caller. Bmob's cloud cannot be had here, so the call goes to the
 * server that the system property backend.url names (the app's backend replacement): a form post of
 * the function's name and the application id to /cloud/function. The listener gets, on the main
 * thread, the reply's data as JSON text, or a BmobException with the reply's code and message when
 * the server refuses or cannot be reached (always so without the setting).
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class AsyncCustomEndpoints {

    /**
     * params is never sent in this stub; Bmob's own callEndpoint passes it to the cloud function
     * together with the function name.
     */
    public void callEndpoint(final String cloudCodeName, JSONObject params, final CloudCodeListener listener) {
        String backend = System.getProperty("backend.url");
        if (backend == null) {
            answer(listener, null, new BmobException(9016, "The network is not available"));
            return;
        }
        Request request = new Request.Builder().url(backend + "/cloud/function").post(new FormEncodingBuilder()
                .add("name", cloudCodeName).add("application", String.valueOf(Bmob.applicationId)).build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                answer(listener, null, new BmobException(9016, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    JSONObject reply = new JSONObject(response.body().string());
                    if (reply.optInt("ret") == 200) {
                        answer(listener, reply.get("data").toString(), null);
                    } else {
                        answer(listener, null, new BmobException(reply.optInt("ret"), reply.optString("msg")));
                    }
                } catch (JSONException e) {
                    answer(listener, null, new BmobException(response.code(), String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private static void answer(final CloudCodeListener listener, final Object result, final BmobException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, e);
            }
        });
    }
}
