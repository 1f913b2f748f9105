package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.*;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.Preferences.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectionTest extends AppTest {

    private MyCollection screen;
    private RecyclerView list;
    private View failPanel;
    private TextView failText;

    @Before
    public void logIn() {
        loggedIn();
    }

    private void open() throws Exception {
        screen = Robolectric.buildActivity(MyCollection.class).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.live_recycle);
        failPanel = screen.findViewById(R.id.all_load_fail_rl);
        failText = (TextView) screen.findViewById(R.id.all_load_fail);
        waitFor(() -> screen.findViewById(R.id.all_progress).getVisibility() == View.GONE);
        layout();
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    private TextView row(int position, int id) {
        return (TextView) rowView(position, id);
    }

    private View rowView(int position, int id) {
        list.scrollToPosition(position);
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Drags the list's refresh layout up (load more) or down (refresh) by a finger. */
    private void pull(boolean up) {
        list.scrollToPosition(up ? rows() - 1 : 0);
        layout();
        View refresh = screen.findViewById(R.id.live_refresh);
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f, to = y + (up ? -400 : 400);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 10, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, to, 0));
    }

    private int pageRequests() {
        int n = 0;
        for (String route : server.requests()) {
            n += route.equals("/api/ App.Comment_CollectCURD.Get_list") ? 1 : 0;
        }
        return n;
    }

    private String title(int favourite) {
        return server.seed.getJSONArray("favourites").getJSONObject(favourite).getString("title");
    }

    @Test
    public void listsTheFavouritesNewestFirstPageByPage() throws Exception {
        open();
        assertEquals("我的收藏", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        assertEquals(15, rows());
        assertEquals(title(16), row(0, R.id.collection_item_title).getText().toString());
        assertEquals(server.seed.getJSONArray("favourites").getJSONObject(16).getString("time"), row(0, R.id.collection_item_time).getText().toString());
        assertEquals(View.GONE, row(1, R.id.collection_item_content).getVisibility());
        assertEquals(server.seed.getJSONArray("favourites").getJSONObject(14).getString("other2"),
                row(2, R.id.collection_item_content).getText().toString());

        pull(true);
        waitFor(() -> rows() == 17);
        assertEquals(title(0), row(16, R.id.collection_item_title).getText().toString());
        pull(true);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(17, rows());
        pull(false);
        waitFor(() -> pageRequests() == 4 && rows() == 15);
    }

    @Test
    public void deletesFromTheRowAndATapOpensTheWebScreen() throws Exception {
        Preferences.getInstance().putInt(PrefKey.SCNUM, 17);
        open();
        String url = server.seed.getJSONArray("favourites").getJSONObject(16).getString("url");
        rowView(0, R.id.collection_rl).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdvOpenActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("adv_url"));
        assertEquals("5", web.getStringExtra("type"));
        assertEquals("详情", web.getStringExtra("Content"));

        row(0, R.id.item_slide).performClick();
        waitFor(() -> rows() == 14);
        assertEquals(16, Preferences.getInstance().getInt(PrefKey.SCNUM, 0));
        assertEquals(16, server.seed.getJSONArray("favourites").size());
        assertEquals(title(15), row(0, R.id.collection_item_title).getText().toString());
    }

    @Test
    public void showsTheEmptyMessageThatIsNoRetry() throws Exception {
        server.seed.getJSONArray("favourites").clear();
        open();
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, failPanel.getVisibility());
        assertEquals("暂无收藏,快去收藏点喜欢的新闻吧~~", failText.getText().toString());
        assertFalse(failText.isClickable());
    }

    @Test
    public void failuresOfferRetryAndLoadMoreAsksTheSamePageAgain() throws Exception {
        String backend = System.getProperty("backend.url");
        System.setProperty("backend.url", server.baseUrl() + "/down");
        try {
            open();
            assertEquals(View.VISIBLE, failPanel.getVisibility());
            assertEquals("网络加载失败，请点击重试", failText.getText().toString());
            System.setProperty("backend.url", backend);
            click(failText);
            waitFor(() -> rows() == 15);
            assertEquals(View.GONE, failPanel.getVisibility());

            System.setProperty("backend.url", server.baseUrl() + "/down");
            pull(true);
            waitFor(() -> "加载失败,请检查网络后重试！".equals(ShadowToast.getTextOfLatestToast()));
            System.setProperty("backend.url", backend);
            pull(true);
            waitFor(() -> rows() == 17);
        } finally {
            System.setProperty("backend.url", backend);
        }
    }
}
