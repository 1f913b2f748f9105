/*
 * Checks MainActivity's home tab: the banner, the five channel tabs, paging in the first channel,
 * the retry view, recreation, and the header buttons that need a login. page reaches a channel
 * page's view through the home pager's adapter, and list reads the stickyContentView list inside
 * that view. news appends a row to the server's silverNews seed, so a test can grow the channel
 * between pulls and see which page the app asks for next. started takes intents from the shadow's
 * queue in order, so each click is checked before the next one.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.LoginActivity;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.activity.MyCollection;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.activity.SearchActivity;
import com.obranor.cooperationdhw.three.activity.SearchResultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page: MainActivity's first tab, HomeFragment with its five VpChildFragment pages. */
public class HomeTest extends AppTest {

    /**
     * Set by start, or directly from a controller in the recreate test.
     */
    private MainActivity main;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the home pager's page i. */
    private View page(int i) {
        ViewPager pager = main.findViewById(R.id.home_vp);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private RecyclerView list(int i) {
        return page(i).findViewById(R.id.stickyContentView);
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * True only when the typeface is non-null and has the bold bit set; a null typeface counts as
     * not bold.
     */
    private static boolean bold(TextView text) {
        return text.getTypeface() != null && (text.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    /**
     * Builds a row with the given channel, title and create_time. Its url is the server's /news/
     * path plus the title, and its content is the title inside a paragraph. The row is appended to
     * the seed and also returned.
     */
    private JSONObject news(String channel, String title, String time) {
        JSONObject row = new JSONObject();
        row.put("channel", channel);
        row.put("title", title);
        row.put("create_time", time);
        row.put("catename", "现货白银");
        row.put("url", server.baseUrl() + "/news/" + title);
        row.put("content", "<p>" + title + "</p>");
        server.seed.getJSONArray("silverNews").add(row);
        return row;
    }

    @Test
    public void bannerAndFiveChannelTabsOpenTheirArticles() throws Exception {
        start();
        XBanner banner = main.findViewById(R.id.find2_banner);
        ViewPager bannerPager = (ViewPager) banner.getChildAt(0);
        // Waits for both the banner's three pages and the first channel's ten rows before any tap.
        waitFor(() -> bannerPager.getAdapter().getCount() == 3 && count(list(0)) == 10);
        TabLayout tabs = main.findViewById(R.id.home_tb);
        String[] titles = {"现货白银", "白银T+D", "纸白银", "白银期货", "银币"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        bannerPager.setCurrentItem(1);
        // Runs the main looper's pending tasks so the page change is applied before the banner
        // child is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(bannerPager.getChildAt(1));
        Intent article = started();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // A banner tap starts the article screen with type 7 and the url and title of the second
        // seeded banner; a list row below uses type 14.
        assertEquals("7", article.getStringExtra("type"));
        JSONObject second = server.seed.getJSONArray("banners").getJSONObject(1);
        assertEquals(second.getString("url"), article.getStringExtra("news_detail"));
        assertEquals(second.getString("title"), article.getStringExtra("title"));

        click(list(0).getChildAt(0).findViewById(R.id.vp_item));
        article = started();
        assertEquals("14", article.getStringExtra("type"));
        assertEquals("现货白银价格走势（1）", article.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/news/1.html", article.getStringExtra("news_detail"));

        tabs.getTabAt(4).select();
        // Selecting tab 4 must create its page and fill it with three rows, each showing its own
        // channel name.
        waitFor(() -> list(4) != null && count(list(4)) == 3);
        assertEquals("银币", ((TextView) list(4).getChildAt(0).findViewById(R.id.item_channel)).getText().toString());
        // the selected tab's title is bold, and no longer once another tab is selected
        TextView tab4 = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(4)).getChildAt(1);
        assertTrue(bold(tab4));
        tabs.getTabAt(0).select();
        assertFalse(bold(tab4));
    }

    @Test
    public void pullDownReloadsThePageOneAndPullUpAppendsTheNext() throws Exception {
        start();
        waitFor(() -> count(list(0)) == 10);
        SmartRefreshLayout refresh = page(0).findViewById(R.id.vp_child_refresh);
        // Ten rows on page one, then two more on page two.
        pullUp(refresh);
        waitFor(() -> count(list(0)) == 12);

        // the end: page 3 is empty and the page steps back, so that once the channel has 21 rows
        // the next pull gets page 3's one row
        pullUp(refresh);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 1; i <= 9; i++) {
            // Appends nine rows to channel 9 with create_time 1000000001 through 1000000009
            // ("100000000" + i).
            news("9", "更早的一篇" + i, "100000000" + i);
        }
        pullUp(refresh);
        waitFor(() -> count(list(0)) == 13);

        // Its create_time is larger than any other added row's. After a pull down goes back to ten
        // rows, this row must come first, so the list runs newest first.
        news("9", "最新的一篇", "1999999999");
        pullDown(refresh);
        waitFor(() -> count(list(0)) == 10);
        assertEquals("最新的一篇", ((TextView) list(0).getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void retryViewReloadsAfterAFailureAndAFailedPullUpKeepsThePage() throws Exception {
        // Offline at start: page 0 shows the retry view and an empty list. Once online, the retry
        // click loads ten rows and hides the view.
        online(false);
        start();
        View retry = page(0).findViewById(R.id.all_load_fail_rl);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(0, count(list(0)));

        online(true);
        click(page(0).findViewById(R.id.all_load_fail));
        waitFor(() -> count(list(0)) == 10);
        assertEquals(View.GONE, retry.getVisibility());

        // A failed pull up must keep the current page, so the next online pull still reaches
        // twelve rows.
        online(false);
        SmartRefreshLayout refresh = page(0).findViewById(R.id.vp_child_refresh);
        pullUp(refresh);
        waitFor(() -> "网络有点问题，请检查后重试".equals(ShadowToast.getTextOfLatestToast()));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(list(0)) == 12);
    }

    @Test
    public void recreatedAsOnARotationThePageOnTopListsItsNewsAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor(() -> count(list(0)) == 10);
        // After recreate, main_content must hold exactly one child, so no second page is stacked
        // on top; that child's list must fill to ten rows again.
        controller.recreate();
        ViewGroup content = controller.get().findViewById(R.id.main_content);
        assertEquals(1, content.getChildCount());
        View shown = content.getChildAt(content.getChildCount() - 1);
        waitFor(() -> shown.findViewById(R.id.stickyContentView) != null
                && count(shown.findViewById(R.id.stickyContentView)) == 10);
    }

    @Test
    public void headerOpensSearchAndAsksForLoginBeforeFavouritesAndHistory() {
        start();
        click(main.findViewById(R.id.home_search));
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        // Without a login, both the favourites and history buttons start LoginActivity.
        click(main.findViewById(R.id.sy_sc));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        click(main.findViewById(R.id.sc_lijl));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // After loggedIn, favourites opens MyCollection, and history opens SearchResultActivity
        // with no searchTitle extra.
        loggedIn();
        click(main.findViewById(R.id.sy_sc));
        assertEquals(MyCollection.class.getName(), started().getComponent().getClassName());
        click(main.findViewById(R.id.sc_lijl));
        Intent history = started();
        assertEquals(SearchResultActivity.class.getName(), history.getComponent().getClassName());
        assertNull(history.getStringExtra("searchTitle"));
    }
}
