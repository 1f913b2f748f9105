/*
 * Exercises MainActivity's futures tab against the test server: the columnist strip, the blog and
 * lesson lists, the buttons that start other screens, and the retry and paging paths when the
 * network is switched off. Each test calls openTab first, so the activity and the four views it
 * looks up are set before any assertion. next reads the started intent off the activity's shadow,
 * so each click that should start a screen is followed by exactly one next call.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obranor.cooperationdhw.three.activity.HqActivity;
import com.obranor.cooperationdhw.three.activity.MJZLDetailActivity;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.activity.MoreFindActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The futures page: MainActivity's sixth tab. */
public class KDFragmentTest extends AppTest {

    /**
     * Set only by openTab; every test reads these after calling it.
     */
    private MainActivity main;
    private RecyclerView columnists, blogs, lessons;
    private SmartRefreshLayout refresh;

    /**
     * Tab index 5 is zero-based, so this is the sixth tab. The views are looked up once and kept,
     * because every later assertion goes through these references.
     */
    private void openTab() {
        main = mainOnTab(5).get();
        columnists = main.findViewById(R.id.kd_mjzl_recycler);
        blogs = main.findViewById(R.id.kd_qhbk_recycler);
        lessons = main.findViewById(R.id.kd_qhkt_recycler);
        refresh = main.findViewById(R.id.kd_refresh);
    }

    /**
     * Takes the intent most recently queued by a startActivity call off the shadow and consumes
     * it, so two clicks need two calls.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void columnistsShowThreeAtATimeAndOpenTheirPage() throws Exception {
        openTab();
        // The first load shows three rows and the other button then shows two. The columnist list
        // is therefore paged three at a time, with a short last page.
        waitFor(() -> count(columnists) == 3);
        assertEquals("王立新", text(columnists, 0, R.id.mjzl_name));
        // The number of child views in mjzl_tj equals the columnist's tj value, which is five for
        // this row.
        assertEquals(5, ((ViewGroup) row(columnists, 0).findViewById(R.id.mjzl_tj)).getChildCount());
        click(main.findViewById(R.id.kd_mjzl_other));
        assertEquals(2, count(columnists));
        assertEquals("赵明阳", text(columnists, 0, R.id.mjzl_name));
        // After the short last page, a further click keeps the same rows and only shows a toast.
        // The button does not wrap back to the first page.
        click(main.findViewById(R.id.kd_mjzl_other));
        assertEquals("请点击查看更多进行查看~", ShadowToast.getTextOfLatestToast());
        assertEquals("赵明阳", text(columnists, 0, R.id.mjzl_name));

        // This is row 1 of the second page. The extras carry the columnist's fields as strings,
        // and the avatar URL is resolved against the server base URL.
        click(row(columnists, 1).findViewById(R.id.mjzl_ll));
        Intent intent = next();
        assertEquals(MJZLDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("105", intent.getStringExtra("mj_id"));
        assertEquals("刘晓峰", intent.getStringExtra("mj_name"));
        assertEquals("0", intent.getStringExtra("mj_wzs"));
        assertEquals("1", intent.getStringExtra("mj_tj"));
        assertEquals(server.baseUrl() + "/static/avatar.png", intent.getStringExtra("mj_img"));
        assertEquals("刘晓峰，期货分析师，专注商品期货研究。", intent.getStringExtra("mj_jj"));
    }

    @Test
    public void blogsAndLessonsOpenTheirArticlesAndLessonsPageByPullUp() throws Exception {
        openTab();
        // Each list is filled by its own request, so the wait covers both lists before either is
        // read.
        waitFor(() -> count(blogs) == 5 && count(lessons) == 5);
        assertEquals("期海老兵", text(blogs, 0, R.id.qhbk_name));
        click(row(blogs, 0).findViewById(R.id.vp1_ll));
        Intent intent = next();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Blog rows send type "10" to NewsDetailsActivity. Lesson rows send "9" further down and
        // also put the lesson number in "other".
        assertEquals("10", intent.getStringExtra("type"));
        assertEquals(server.baseUrl() + "/futures/blog/1.html", intent.getStringExtra("news_detail"));
        assertEquals("期海老兵：螺纹钢行情的几点思考", intent.getStringExtra("title"));

        assertEquals("什么是期货", text(lessons, 0, R.id.qhkt_title));
        // A pull-up on the shared refresh layout pages only the lesson list: five rows become six
        // and the footer ends in its finished state.
        pullUp(refresh);
        waitFor(() -> count(lessons) == 6);
        assertEquals("套利交易", text(lessons, 5, R.id.qhkt_title));
        assertEquals("加载完成", footer(refresh));
        // A second pull-up with nothing left only shows a toast, and the footer still finishes, so
        // the layout is not left loading.
        pullUp(refresh);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加载完成", footer(refresh));

        click(row(lessons, 5).findViewById(R.id.qhkt_item_ll));
        intent = next();
        assertEquals("9", intent.getStringExtra("type"));
        // The sixth lesson's URL ends in -6, matching the number carried in the other extra.
        assertEquals(server.baseUrl() + "/futures/class/1902-6.html", intent.getStringExtra("news_detail"));
        assertEquals("套利交易", intent.getStringExtra("title"));
        assertEquals("第6课", intent.getStringExtra("other"));
    }

    @Test
    public void quotesAndBothMoreButtonsOpenTheirScreens() {
        openTab();
        click(main.findViewById(R.id.kd_hq));
        assertEquals(HqActivity.class.getName(), next().getComponent().getClassName());
        click(main.findViewById(R.id.kd_mjzl_more));
        Intent intent = next();
        assertEquals(MoreFindActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals("名家专栏", intent.getStringExtra("title"));
        click(main.findViewById(R.id.kd_qhbk_more));
        intent = next();
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals("期货博客", intent.getStringExtra("title"));
    }

    @Test
    public void eachRetryTextReloadsItsPartAndAFailedPullUpAsksForThatPageAgain() throws Exception {
        // The test goes offline before opening, so all three first requests fail and each section
        // shows its own fail view.
        online(false);
        openTab();
        View[] fails = {main.findViewById(R.id.kd_mjzl_fail), main.findViewById(R.id.kd_qhbk_fail), main.findViewById(R.id.kd_qhkt_fail)};
        RecyclerView[] lists = {columnists, blogs, lessons};
        waitFor(() -> fails[0].isShown() && fails[1].isShown() && fails[2].isShown());
        online(true);
        // Each fail view reloads only its own list and is hidden again once rows arrive.
        for (int i = 0; i < 3; i++) {
            click(fails[i]);
            RecyclerView list = lists[i];
            // The list is copied into a local variable because the lambda needs an effectively
            // final variable, and i changes on every pass.
            waitFor(() -> count(list) > 0);
            assertEquals(View.GONE, fails[i].getVisibility());
        }

        online(false);
        // A failed pull-up shows a toast and finishes the footer. The next pull-up made online
        // still reaches six lessons, so the failed page was not counted as loaded.
        pullUp(refresh);
        waitFor(() -> "网络加载失败，请检查网络后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加载完成", footer(refresh));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(lessons) == 6);
    }
}
