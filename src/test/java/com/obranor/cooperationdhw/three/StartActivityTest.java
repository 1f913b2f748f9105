/*
 * Tests the splash screen startActivity. It shows a countdown label, asks the server which mode to
 * run in, and then opens MainActivity, opens the web screen, or only closes. The mode comes from
 * the first entry of the seed's apps (manage_app_state). With no entry the app falls back to a
 * second endpoint and then to the seed's cloud functions, and if all fail it shows a network
 * toast. The label gets its click listener only after an answer, so each test waits on
 * hasOnClickListeners before acting. tick moves the main looper on one second at a time to drive
 * the countdown.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.activity.startActivity;
import com.obranor.cooperationdhw.three.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    /**
     * Kept so a test can move the splash through pause, stop and destroy.
     */
    private ActivityController<startActivity> controller;
    private startActivity splash;
    private TextView label;

    private void start() {
        controller = Robolectric.buildActivity(startActivity.class).setup();
        splash = controller.get();
        label = splash.findViewById(R.id.start_tv);
    }

    /** Each tick of the countdown posts the next one a second later. */
    private static void tick() {
        // Runs only what falls due within the next second, so one call moves the label down by
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private JSONObject app() {
        return server.seed.getJSONArray("apps").getJSONObject(0);
    }

    @Test
    public void countsDownAndOpensMainScreenForState1() throws Exception {
        start();
        // The label reads 5 before any tick; five ticks bring it to 0 and the sixth opens the next
        // screen.
        assertEquals("跳过 5 s", label.getText().toString());
        waitFor(() -> label.hasOnClickListeners());
        assertTrue(server.requests().contains("/app/api/get"));
        tick();
        assertEquals("跳过 4 s", label.getText().toString());
        // Four more ticks take the label from 4 to 0.
        for (int i = 0; i < 4; i++) {
            tick();
        }
        assertEquals("跳过 0 s", label.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The sixth tick, one second after 0, starts MainActivity for state 1 and finishes the
        // splash.
        tick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() throws Exception {
        start();
        waitFor(() -> label.hasOnClickListeners());
        // Back, then destroy, then six ticks, enough to cover the whole countdown, and still no
        // screen starts, so the pending ticks open nothing.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        for (int i = 0; i < 6; i++) {
            tick();
        }
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void state0OpensTheWebScreenOnUrl1AndKeepsUrl2() throws Exception {
        // With state "0", tapping the label skips the countdown and opens the web screen on url1,
        // while url2 is saved under ALTERNATEURL.
        app().put("manage_app_state", "0");
        start();
        waitFor(() -> label.hasOnClickListeners());
        label.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdvOpenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app().getString("manage_app_url1"), next.getStringExtra("adv_url"));
        assertEquals(app().getString("manage_app_url2"),
                Preferences.getInstance().getString(Preferences.PrefKey.ALTERNATEURL, ""));
    }

    @Test
    public void otherStateOnlyClosesTheSplash() throws Exception {
        // A state other than 0 or 1 starts nothing, but the tap still finishes the splash.
        app().put("manage_app_state", "5");
        start();
        waitFor(() -> label.hasOnClickListeners());
        label.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fallsBackTo10072ThenToTheCloudFunctionWhoseRefusalIsShown() throws Exception {
        // With no app entry both app endpoints are asked, and the cloud function decides the mode.
        server.seed.getJSONArray("apps").clear();
        // The reference is taken before start so that the same seed entry can be edited for the
        // second run.
        JSONObject cloud = server.seed.getJSONArray("cloudFunctions").getJSONObject(0);
        start();
        waitFor(() -> label.hasOnClickListeners());
        assertTrue(server.requests().contains("/app/api/get"));
        assertTrue(server.requests().contains("/index.php/Admin/interface/get"));
        label.performClick();
        // With the seed's cloud function unchanged, the tap opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // State 0 in the cloud function opens the web screen with its url1 and its share text.
        cloud.put("state", 0);
        start();
        waitFor(() -> label.hasOnClickListeners());
        label.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdvOpenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cloud.getString("url1"), next.getStringExtra("adv_url"));
        assertEquals(cloud.getString("share"), next.getStringExtra("shareContent"));

        // With no cloud function either, only the toast appears and the label never becomes
        // clickable.
        server.seed.getJSONArray("cloudFunctions").clear();
        start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络好像有点问题,请检查！", ShadowToast.getTextOfLatestToast());
        assertFalse(label.hasOnClickListeners());
    }
}
