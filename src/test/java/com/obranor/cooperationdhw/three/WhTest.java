/*
 * Drives WhActivity's central-bank tabs and WhNewActivity's two knowledge channels against the
 * test server, reading each ViewPager page through its FragmentPagerAdapter. The screen field is
 * set at the start of each test, and every helper reads from it, so a helper called before that
 * fails. Paging is checked by row counts: a first page of 10, then 12 after one pull-up, then no
 * more data. Request counts for the cngold path show whether a gesture reached the server.
 */
package com.obranor.cooperationdhw.three;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.activity.WhActivity;
import com.obranor.cooperationdhw.three.activity.WhNewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The central-bank news (WhActivity) and the knowledge school (WhNewActivity), started by an Intent. */
public class WhTest extends AppTest {

    private Activity screen;

    /**
     * The page's view stays null until its fragment has built its layout, so callers must not
     * assume it exists.
     */
    private View page(int i) {
        ViewPager pager = screen.findViewById(R.id.find_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Returns null instead of throwing while the page has no view yet. Conditions passed to
     * waitFor can therefore call it again on each poll.
     */
    private RecyclerView list(int i, int id) {
        return page(i) == null ? null : (RecyclerView) page(i).findViewById(id);
    }

    private String tab(int i) {
        // The tab strip is taken as the TabLayout's first child, and each of its children is cast
        // to TextView. If the layout changes, that cast fails the test.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.find_tablayout)).getChildAt(0);
        return ((TextView) tabs.getChildAt(i)).getText().toString();
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.title_name)).getText().toString();
    }

    /**
     * Counts exact path matches among all requests the server has seen. The counts are only
     * compared before and after a step.
     */
    private int cngoldRequests() {
        return Collections.frequency(server.requests(), "/index.php/Home/interface2/cngold");
    }

    @Test
    public void centralBankTabsListTheirChannelPageByPageAndOpenArticles() throws Exception {
        screen = Robolectric.buildActivity(WhActivity.class).setup().get();
        assertEquals("央行", title());
        String[] tabs = {"美联储", "中国央行", "欧洲央行", "英国央行", "瑞士央行", "日本央行", "澳洲联邦银行"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], tab(i));
        }
        RecyclerView list = list(0, R.id.vp3_bottom_recycler);
        // The first page holds 10 rows. One pull-up adds 2, and the next finds nothing and shows
        // the no-more-data toast.
        waitFor(() -> count(list) == 10);
        SmartRefreshLayout refresh = page(0).findViewById(R.id.vp3_refresh);
        pullUp(refresh);
        waitFor(() -> count(list) == 12);
        pullUp(refresh);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // pull-down only closes the header: no request
        int asked = cngoldRequests();
        pullDown(refresh);
        // Two simulated seconds give any pull-down request time to be sent before the count is
        // compared.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(asked, cngoldRequests());

        // The row's comment_ll area is what opens the article; the Intent carries type 14 and the
        // row's title.
        click(list.getChildAt(0).findViewById(R.id.comment_ll));
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("14", article.getStringExtra("type"));
        assertEquals("美联储利率决议解读（1）", article.getStringExtra("title"));
        TextView body = articleOpenedBy(article);
        waitFor(() -> body.getText().toString().contains("美联储最新的货币政策动向"));

        click(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.find_tablayout)).getChildAt(0)).getChildAt(6));
        // The last tab, 澳洲联邦银行, is tapped, and list(6) is queried again on every poll because that
        // page may not have a view yet. Its channel holds a single row.
        waitFor(() -> list(6, R.id.vp3_bottom_recycler) != null && count(list(6, R.id.vp3_bottom_recycler)) == 1);
    }

    @Test
    public void retryViewReloadsAndAFailedPullUpAsksForThePageAgain() throws Exception {
        online(false);
        screen = Robolectric.buildActivity(WhActivity.class).setup().get();
        // With the server unreachable from the start, the first page shows its retry layout
        // instead of rows.
        View retry = page(0).findViewById(R.id.all_load_fail_rl);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        online(true);
        click(page(0).findViewById(R.id.all_load_fail));
        RecyclerView list = list(0, R.id.vp3_bottom_recycler);
        waitFor(() -> count(list) == 10);
        assertEquals(View.GONE, retry.getVisibility());

        online(false);
        SmartRefreshLayout refresh = page(0).findViewById(R.id.vp3_refresh);
        // The failed pull-up shows a toast, and the retry after it brings 12 rows. So the failed
        // page was asked for again and was not counted as loaded.
        pullUp(refresh);
        waitFor(() -> "加载失败,请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(list) == 12);
    }

    @Test
    public void aPullUpWithoutDataEndsAndTheNextAsksForThatPageAgain() throws Exception {
        screen = Robolectric.buildActivity(WhActivity.class).setup().get();
        RecyclerView list = list(0, R.id.vp3_bottom_recycler);
        waitFor(() -> count(list) == 10);
        SmartRefreshLayout refresh = page(0).findViewById(R.id.vp3_refresh);
        // The helper gets the cngold path, this refresh layout, false, and the condition that the
        // page asked for again brings the list to 12.
        pullsWithoutData("/index.php/Home/interface2/cngold", refresh, false, () -> count(list) == 12);
    }

    @Test
    public void knowledgeSchoolListsItsTwoChannels() throws Exception {
        screen = Robolectric.buildActivity(WhNewActivity.class).setup().get();
        assertEquals("知识学院", title());
        assertEquals("新手入门", tab(0));
        assertEquals("贵金属百科", tab(1));
        // Each WhNewActivity channel serves 3 rows, and each first title starts with that
        // channel's name.
        waitFor(() -> count(list(0, R.id.stickyContentView)) == 3);
        assertEquals("新手入门价格走势（1）",
                ((TextView) list(0, R.id.stickyContentView).getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        ((ViewPager) screen.findViewById(R.id.find_viewpager)).setCurrentItem(1);
        waitFor(() -> count(list(1, R.id.stickyContentView)) == 3);
        assertEquals("贵金属百科价格走势（1）",
                ((TextView) list(1, R.id.stickyContentView).getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }
}
