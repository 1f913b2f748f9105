/*
 * Shows a splash screen with a countdown label while it fetches launch settings, then opens
 * MainActivity or AdvOpenActivity, or simply closes. Settings are sought from up to three sources
 * in turn: the background request (action 10010), the key request (action 10072) and a Bmob cloud
 * endpoint, each started from detachView of the one before. A successful response sets state, the
 * two URLs and the share text, marks data as loaded and turns the label into a tap-to-continue
 * button. CountdownHandler ticks once a second, and openNextScreen is the single exit, reached
 * either by a tap or by the last tick.
 */
package com.obranor.cooperationdhw.three.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.AsyncCustomEndpoints;
import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.ToastUtils;

import java.util.Map;

public class startActivity extends BaseActivity implements AttachCallback {

    @Bind(R.id.start_tv)
    TextView start_tv;

    /**
     * Launch mode from the config response. 1 opens MainActivity; 0 or 2 opens AdvOpenActivity.
     * Any other value, including this default of 3, only closes the splash.
     */
    private int state=3;
    /**
     * Becomes true only when a config response succeeds. At zero the countdown opens the next
     * screen only if this is set; otherwise it stops, and the splash waits until a response sets
     * the label's click listener and the user taps it.
     */
    private boolean dataLoaded = false;
    private CountdownHandler countdownHandler = null;
    private final int countdownMessage = 1;
    /**
     * Shown as 5 at start and lowered by one per tick. After five ticks it reads 0, and the sixth
     * tick, about six seconds in, makes the decision.
     */
    private int countdownSeconds = 5;

    String shareContent, backgroundFunction, cloudFunction;
    String url1, url2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

        // If a launcher MAIN intent starts the activity into a task that already has activities
        // under it, the activity finishes at once; the return skips the layout, the Bmob setup and
        // the requests.
        if(!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.start);
        ButterKnife.bind(startActivity.this);
        start_tv.setText("跳过 " + countdownSeconds + " s");
        // Runs here, before fetchCloudConfig can call a cloud endpoint at the end of the request
        // chain.
        Bmob.initialize(this,AppConfig.BMOB_APP_ID);

        cloudFunction = NetworkUtils.getConfigValue(getApplicationContext(), "CLOUD_FUNCTION");
        backgroundFunction = NetworkUtils.getConfigValue(getApplicationContext(), "BACKGROUND_FUNCTION");
        requestBackgroundConfig();
        countdownHandler   = new CountdownHandler();
        if (countdownHandler != null) {
            // The first tick comes one second after start, and each tick schedules the next.
            countdownHandler.sendEmptyMessageDelayed(countdownMessage, 1000);
        }

    }

    private void requestKeyConfig() {
        Map<String, String> paramsAppId = HttpClient.paramsAppId("YOUR_APP_ID");
        RequestDispatcher.getInstance().dispatch(this, paramsAppId, this, 10072,3,1);
    }



    /**
     * 请求 背景控制
     */

    private void requestBackgroundConfig() {
        Map<String, String> paramsAppId = HttpClient.paramsAppId(backgroundFunction);
        RequestDispatcher.getInstance().dispatch(this, paramsAppId, this, 10010,1,1);

    }

    /**
     * 这里是 请求 bmob
     */

    private void fetchCloudConfig(){
        AsyncCustomEndpoints customEndpoints = new AsyncCustomEndpoints();

        customEndpoints.callEndpoint(cloudFunction, null, new CloudCodeListener() {
            @Override
            public void done(Object o, BmobException e) {
                if (e == null){
                    dataLoaded = true;
                    JSONObject jsonObject = JSON.parseObject(o.toString());
                    // The cloud response uses the keys state, url1, url2 and share instead of the
                    // manage_app_ keys.
                    state=jsonObject.getInteger("state");
                    url1=jsonObject.getString("url1");
                    url2 = jsonObject.getString("url2");
                    shareContent = jsonObject.getString("share");
                    start_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNextScreen();
                        }
                    });
                }else {
                    // On error only a toast is shown and dataLoaded is left as it was; this is the
                    // last source in the chain.
                    ToastUtils.show(getApplicationContext(),"网络好像有点问题,请检查！");
                }

            }
        });
    }


    @Override
    public void attachView(CallBackResult result) {
        if(result.requestAction == 10010 || result.requestAction == 10072){
            if(result.success){
                JSONObject jsonObject = JSON.parseObject(result.obj.toString());
                // manage_app_state arrives as a string and is parsed. "1" gives 1 and
                // MainActivity, "0" or "2" gives the advert screen, and a non-numeric value throws
                // NumberFormatException.
                state=Integer.parseInt(jsonObject.getString("manage_app_state"));
                dataLoaded = true;
                url1=jsonObject.getString("manage_app_url1");
                url2 = jsonObject.getString("manage_app_url2");
                shareContent = jsonObject.getString("manage_app_share");
                // No listener is set on the label before this point, so a tap only moves on once
                // data is in.
                start_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNextScreen();
                    }
                });
            }

        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // Sets the fallback order: 10010 leads to the 10072 request, and 10072 leads to the cloud
        // call; other actions are ignored.
        if (result.requestAction == 10010) {
            requestKeyConfig();
        }
        else if (result.requestAction == 10072) {
            fetchCloudConfig();
        }
    }


    /**
     * 倒计时
     */
    @SuppressLint("HandlerLeak")
    private class CountdownHandler extends Handler {

        /**
         * Handles each one-second tick on the main thread. It counts down and redraws the label
         * until zero, then either opens the next screen or drops the pending ticks.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == countdownMessage) {
                if (countdownSeconds != 0) {
                    countdownSeconds--;
                    start_tv.setText("跳过 "+countdownSeconds+" s");
                    if (countdownHandler != null) {
                        countdownHandler.sendEmptyMessageDelayed(countdownMessage, 1000);
                    }
                } else {
                    if (dataLoaded) {
                        openNextScreen();
                    } else {
                        if (countdownHandler != null) {
                            // Nothing is rescheduled here, so the countdown ends, and only a tap
                            // can move on later.
                            countdownHandler.removeMessages(countdownMessage);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开启动页后倒计时不再跳转
        if (countdownHandler != null) {
            countdownHandler.removeMessages(countdownMessage);
        }
    }

    /**
     * 跳转
     */
    private void openNextScreen() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(countdownMessage); // to avoid any redundant screen getting opened
        }
        if (state==1) {
            startActivity(new Intent(startActivity.this, MainActivity.class));
        }else if(state==0||state==2){
            // For 0 or 2, url2 is saved under ALTERNATEURL before AdvOpenActivity starts, with
            // url1 as adv_url and the share text as shareContent.
            Preferences.getInstance().putString(Preferences.PrefKey.ALTERNATEURL, url2);
            Intent startIntent=new Intent(startActivity.this,AdvOpenActivity.class);
            startIntent.putExtra("adv_url",url1);
            startIntent.putExtra("shareContent",shareContent);
            startActivity(startIntent);
        }
        // Runs in every branch, so the splash leaves the back stack whichever screen opens.
        finish();
    }
}
