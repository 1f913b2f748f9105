/*
 * Tests the favourites screen MyCollection for a logged-in user. The list comes from the server's
 * favourites seed, newest first, in pages of fifteen; pull-up loads the rest and pull-down returns
 * to the first page. Other tests cover deleting a row, opening a row in AdvOpenActivity, the empty
 * and failure states, and reloads posted on EventBus. open builds the activity, waits until the
 * progress view is gone, then idles the main looper 100 ms more so the list and panels have
 * settled. Page requests are counted from the server's request log.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.*;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.Preferences.PrefKey;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectionTest extends AppTest {

    private MyCollection screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;
    private View failPanel;
    private TextView failText;

    /**
     * Every test starts logged in before the screen is built.
     */
    @Before
    public void logIn() {
        loggedIn();
    }

    private void open() throws Exception {
        screen = Robolectric.buildActivity(MyCollection.class).setup().get();
        list = screen.findViewById(R.id.live_recycle);
        failPanel = screen.findViewById(R.id.all_load_fail_rl);
        failText = screen.findViewById(R.id.all_load_fail);
        refresh = screen.findViewById(R.id.live_refresh);
        waitFor(() -> screen.findViewById(R.id.all_progress).getVisibility() == View.GONE);
        // The extra 100 ms of looper time lets work posted after the progress view is hidden run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Counts only the list route; other requests in the log are ignored.
     */
    private int pageRequests() {
        int n = 0;
        for (String route : server.requests()) {
            n += route.equals("/api/ App.Comment_CollectCURD.Get_list") ? 1 : 0;
        }
        return n;
    }

    /**
     * favourite is an index into the seed array, where higher indexes are newer.
     */
    private String title(int favourite) {
        return server.seed.getJSONArray("favourites").getJSONObject(favourite).getString("title");
    }

    @Test
    public void listsTheFavouritesNewestFirstPageByPage() throws Exception {
        open();
        assertEquals("我的收藏", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        // The seed holds seventeen favourites, and the first page shows fifteen in reverse order.
        // Row 0 is seed index 16, and row 16 after the pull-up is index 0.
        assertEquals(15, count(list));
        assertEquals(title(16), text(list, 0, R.id.collection_item_title));
        assertEquals(server.seed.getJSONArray("favourites").getJSONObject(16).getString("time"), text(list, 0, R.id.collection_item_time));
        // Row 1 hides its content view while row 2 shows its seed entry's other2 text, so the
        // content view appears only for some entries.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.collection_item_content).getVisibility());
        assertEquals(server.seed.getJSONArray("favourites").getJSONObject(14).getString("other2"),
                text(list, 2, R.id.collection_item_content));

        pullUp(refresh);
        waitFor(() -> count(list) == 17);
        assertEquals(title(0), text(list, 16, R.id.collection_item_title));
        pullUp(refresh);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(17, count(list));
        pullDown(refresh);
        // Four list requests are made in all: the first load, the pull-up that added two rows, the
        // pull-up that found nothing, and the pull-down that reloads fifteen.
        waitFor(() -> pageRequests() == 4 && count(list) == 15);
    }

    @Test
    public void deletesFromTheRowAndATapOpensTheWebScreen() throws Exception {
        // SCNUM is preset to the seed size, so the delete can be seen lowering it by one.
        Preferences.getInstance().putInt(PrefKey.SCNUM, 17);
        open();
        String url = server.seed.getJSONArray("favourites").getJSONObject(16).getString("url");
        // A tap starts AdvOpenActivity with the favourite's url, type "5" and a fixed label.
        // pageOpenedBy then checks the page reached through that intent.
        row(list, 0).findViewById(R.id.collection_rl).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdvOpenActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("adv_url"));
        assertEquals("5", web.getStringExtra("type"));
        assertEquals("详情", web.getStringExtra("Content"));
        assertTrue(pageOpenedBy(web).contains("本文介绍纸白银的行情回顾"));

        // item_slide deletes the row both on the server and in the list, and SCNUM drops from 17
        // to 16.
        row(list, 0).findViewById(R.id.item_slide).performClick();
        waitFor(() -> count(list) == 14);
        assertEquals(16, Preferences.getInstance().getInt(PrefKey.SCNUM, 0));
        assertEquals(16, server.seed.getJSONArray("favourites").size());
        // With seed index 16 removed, the newest favourite left is index 15.
        assertEquals(title(15), text(list, 0, R.id.collection_item_title));
    }

    @Test
    public void aHomeArticleFavouritedReopensItsPageFromTheList() throws Exception {
        // Favourites are emptied first, so the article favourited below is the only one and lands
        // in row 0.
        server.seed.getJSONArray("favourites").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_vp);
        // The home list lives in the first page of home_vp, so its view is reached through the
        // pager's adapter.
        RecyclerView home = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.stickyContentView);
        waitFor(() -> count(home) == 10);
        click(row(home, 2).findViewById(R.id.vp_item));
        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // title_right adds the favourite, and it becomes selected once the request is done.
        click(article.findViewById(R.id.title_right));
        waitFor(() -> article.findViewById(R.id.title_right).isSelected());

        open();
        row(list, 0).findViewById(R.id.collection_rl).performClick();
        assertTrue(pageOpenedBy(shadowOf(screen).getNextStartedActivity()).contains("本文介绍现货白银的市场观察"));
    }

    @Test
    public void showsTheEmptyMessageThatIsNoRetry() throws Exception {
        // An empty seed is not an error: the panel shows, but its text is not clickable.
        server.seed.getJSONArray("favourites").clear();
        open();
        assertEquals(0, count(list));
        assertEquals(View.VISIBLE, failPanel.getVisibility());
        assertEquals("暂无收藏,快去收藏点喜欢的新闻吧~~", failText.getText().toString());
        assertFalse(failText.isClickable());
    }

    @Test
    public void failuresOfferRetryAndLoadMoreAsksTheSamePageAgain() throws Exception {
        // Offline, the panel shows a retry text; tapping it once back online loads fifteen rows
        // and hides the panel.
        online(false);
        open();
        assertEquals(View.VISIBLE, failPanel.getVisibility());
        assertEquals("网络加载失败，请点击重试", failText.getText().toString());
        online(true);
        click(failText);
        waitFor(() -> count(list) == 15);
        assertEquals(View.GONE, failPanel.getVisibility());

        online(false);
        pullUp(refresh);
        waitFor(() -> "加载失败,请检查网络后重试！".equals(ShadowToast.getTextOfLatestToast()));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(list) == 17);
    }

    @Test
    public void aReplyWithoutDataEndsTheLoadAndTheReloadEventEmptiesTheListOrDropsItsDialog() throws Exception {
        open();
        // The list route now answers without data, and the pull-up still ends with the footer
        // finished.
        server.noData("/api/ App.Comment_CollectCURD.Get_list", 200);
        pullUp(refresh);
        waitFor(() -> "加载完成".equals(footer(refresh)));
        // After server.reset the login is set up again. The next pull-up still reaches seventeen
        // rows, so the page that got no data was asked for again.
        server.reset();
        loggedIn();
        pullUp(refresh);
        waitFor(() -> count(list) == 17);

        server.seed.getJSONArray("favourites").clear();
        // A RefreshCollectionClass event reloads the list. With the favourites emptied, it ends in
        // the empty text and no rows.
        EventBus.getDefault().post(new RefreshBean("RefreshCollectionClass"));
        waitFor(() -> failText.getText().toString().startsWith("暂无收藏"));
        assertEquals(0, count(list));
        online(false);
        // Offline, the same event ends in the clickable retry text, and the dialog it showed has
        // closed by then.
        EventBus.getDefault().post(new RefreshBean("RefreshCollectionClass"));
        waitFor(() -> failText.isClickable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
