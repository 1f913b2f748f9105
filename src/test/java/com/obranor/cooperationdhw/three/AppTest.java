/*
 * Base class for the Robolectric tests. It starts one stub backend per class loader, points the
 * app at it through the backend.url system property, and resets it before each test. Its helpers
 * log a user in, open screens, click, wait by idling the main looper, find fragments and list
 * rows, read texts and pull refresh layouts. Tests call click or waitFor after each action, since
 * replies and listeners only act once the main looper runs.
 */
package com.obranor.cooperationdhw.three;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement runs in this JVM and the app points at it;
 * replies are waited for by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the server is started once and reused by the later tests in the same sandbox.
     */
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
        // The same token goes on the server's seed user and into the stored login, so the two
        // agree.
        user.put("token", "test-token");
        Preferences preferences = Preferences.getInstance();
        preferences.put(Preferences.PrefKey.USERNAME, user.getString("user"));
        // LOGINSTATE must be the string true, as NetworkUtils.isLogin compares it exactly.
        preferences.put(Preferences.PrefKey.LOGINSTATE, "true");
        preferences.put(Preferences.PrefKey.USERTOKEN, "test-token");
        preferences.put(Preferences.PrefKey.USERID, user.getString("id"));
        return user;
    }

    /**
     * Points the app back at the server, or (false) at a path that the server answers with HTTP 404,
     * so that every request fails; the next test starts online again.
     */
    protected void online(boolean online) {
        // startServer sets the property again, which is why the next test is online.
        System.setProperty("backend.url", server.baseUrl() + (online ? "" : "/offline"));
    }

    /** The url of the seed's row with that title in that list. */
    protected String urlOf(String list, String title) {
        // The first row whose title matches wins; if none matches, an AssertionError naming the
        // title fails the test.
        for (Object row : server.seed.getJSONArray(list)) {
            if (title.equals(((JSONObject) row).getString("title"))) {
                return ((JSONObject) row).getString("url");
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Opens the web screen with the intent; the page that it loads, which must be on this machine's server. */
    protected String pageOpenedBy(Intent web) throws IOException {
        AdvOpenActivity screen = Robolectric.buildActivity(AdvOpenActivity.class, web).setup().get();
        WebView view = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        // The loaded URL must be on the stub server; the page is then fetched over HTTP to check
        // that it answers 200.
        assertTrue(url, url.startsWith(server.baseUrl() + "/"));
        Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        assertEquals(url, 200, page.code());
        return page.body().string();
    }

    /** The body of the article screen, opened with the Intent that a tap returned. */
    protected static TextView articleOpenedBy(Intent article) {
        return (TextView) Robolectric.buildActivity(NewsDetailsActivity.class, article).setup().get()
                .findViewById(R.id.news_details_tv);
    }

    /** ButterKnife's click listeners stay shut until the main looper runs once after a click. */
    @After
    public void runPendingTasks() {
        // Running the queue after each test leaves the main looper empty for the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // Idling after the click runs what the listener posted and lets the next click through.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any wait, so one that already holds returns at once; an
        // exception from it ends the wait and the test.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Sleeping lets background replies arrive; idling then runs the callbacks they posted
            // to the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** MainActivity, set up and showing the tab at that index. */
    protected static ActivityController<MainActivity> mainOnTab(int tab) {
        // A tab index without a tab makes getTabAt return null and the next line throw.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.main_tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The activity's fragment of that type, also among its fragments' pages, or null while it has none. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // The search goes depth first, enters the child managers of added fragments only, and
            // returns the first match.
            T found = type.isInstance(fragment) ? type.cast(fragment)
                    : fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Puts the device on Wi-Fi: on mobile data the video player asks before it plays. */
    protected static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is connected, of type Wi-Fi and available, so the shadow reports it as the
        // active network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The text of the activity's view with that id. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the view with that id inside the view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the view with that id in the list's row at the position. */
    protected static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** How many rows the list's adapter holds. */
    protected static int count(RecyclerView list) {
        // This is the adapter's count, which can be larger than the number of rows actually laid
        // out.
        return list.getAdapter().getItemCount();
    }

    /** The row at the position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        scrollTo(list, position);
        // Without the layout in scrollTo, the holder for a position off screen would be null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring and laying out at the current size binds the rows at the new scroll position
        // at once, without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Pulls the layout's content down from its top and lets go: a refresh. */
    protected static void pullDown(SmartRefreshLayout layout) {
        pull(layout, 1);
    }

    /** Pulls the layout's content up from its end and lets go: a load of more. */
    protected static void pullUp(SmartRefreshLayout layout) {
        pull(layout, -1);
    }

    /**
     * Scrolls the content to the end that is pulled, then drags as a finger does: past the touch slop,
     * which starts the pull, then on past the header's or footer's height (the content follows at half
     * the finger's speed), and lets go.
     */
    private static void pull(SmartRefreshLayout layout, int direction) {
        // the stand-in's children: its header, its footer, then the content
        View content = layout.getChildAt(2);
        if (content instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) content;
            // An empty list scrolls to position 0, as the max keeps the index from going negative.
            scrollTo(list, direction > 0 ? 0 : Math.max(0, count(list) - 1));
        } else {
            // Other content scrolls a million pixels toward the top for a pull down, or toward the
            // bottom for a pull up, so it rests at that edge.
            content.scrollBy(0, -direction * 1000000);
        }
        // Each move is 30 dp in the pull's direction; at density 2 that is 60 pixels, positive for
        // a pull down.
        float step = 30 * layout.getResources().getDisplayMetrics().density * direction;
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Event 0 is the press, events 1 to 9 are moves, and event 10 is the release at the
            // last move's point, since the offset stops growing at 9.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart; the finger travels 9 steps, or 270 dp, so the content
            // follows about 135 dp.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, action, x, y + step * Math.min(i, 9), 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling lets the layout act on the release before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With the route answering without data, a pull-down (where asked) and a pull-up end their
     * spinners; then, answered again, the next pull-up asks for the page that failed, so that loaded holds.
     */
    protected void pullsWithoutData(String route, SmartRefreshLayout refresh, boolean down, Callable<Boolean> loaded)
            throws Exception {
        server.noData(route, 200);
        if (down) {
            pullDown(refresh);
            // The header's text is the sign that the refresh has ended.
            waitFor(() -> "刷新完成".equals(header(refresh)));
        }
        pullUp(refresh);
        waitFor(() -> "加载完成".equals(footer(refresh)));
        // reset must come before the second pull-up, or that pull-up would get the empty answer
        // again.
        server.reset();
        pullUp(refresh);
        waitFor(loaded);
    }

    /** The header's label: "刷新完成" once a refresh is finished. */
    protected static String header(SmartRefreshLayout layout) {
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    /** The footer's label: "正在加载..." until the load is finished. */
    protected static String footer(SmartRefreshLayout layout) {
        return ((TextView) layout.getChildAt(1)).getText().toString();
    }
}
