package com.obranor.cooperationdhw.three.choice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on these screens (pull a SmartRefreshLayout, be on Wi-Fi: the player asks first on mobile data), and seed look-ups. */
final class Ui {

    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The url of the seed's row with that title. */
    static String urlOf(StubServer server, String list, String title) {
        for (Object row : server.seed.getJSONArray(list)) {
            if (title.equals(((JSONObject) row).getString("title"))) {
                return ((JSONObject) row).getString("url");
            }
        }
        throw new AssertionError("no row " + title);
    }

    static void pullDown(SmartRefreshLayout layout) {
        drag(layout, 1);
    }

    static void pullUp(SmartRefreshLayout layout) {
        drag(layout, -1);
    }

    /** Scrolls a list to the end it is pulled from, then drags. */
    private static void drag(SmartRefreshLayout layout, int sign) {
        View content = layout.getChildAt(layout.getChildCount() - 1);
        if (content instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) content;
            list.scrollToPosition(sign > 0 ? 0 : list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        float step = layout.getResources().getDisplayMetrics().density * 30 * sign;
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y + step, y + step * 9};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, action, 10, ys[Math.min(i, ys.length - 1)], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
