package com.obranor.cooperationdhw.three;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement runs in this JVM and the app points at it;
 * replies are waited for by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer running;

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        if (running == null) {
            running = StubServer.start(0);
        }
        // each Robolectric sandbox (e.g. another graphics mode) has its own server; point the app at this one
        System.setProperty("backend.url", running.baseUrl());
        server = running;
        server.reset();
    }

    /** Logs the seed's first user in, as LoginActivity stores a login; returns the user. */
    protected JSONObject loggedIn() {
        JSONObject user = server.seed.getJSONArray("users").getJSONObject(0);
        user.put("token", "test-token");
        Preferences preferences = Preferences.getInstance();
        preferences.put(Preferences.PrefKey.USERNAME, user.getString("user"));
        preferences.put(Preferences.PrefKey.LOGINSTATE, "true");
        preferences.put(Preferences.PrefKey.USERTOKEN, "test-token");
        preferences.put(Preferences.PrefKey.USERID, user.getString("id"));
        return user;
    }

    /** ButterKnife's click listeners stay shut until the main looper runs once after a click. */
    @After
    public void runPendingTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
