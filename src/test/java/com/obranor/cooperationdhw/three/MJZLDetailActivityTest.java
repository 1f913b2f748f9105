/*
 * Opens MJZLDetailActivity with the same extras a columnist row puts. It then checks the header
 * filled from those extras, the article list paged by pull-up, the retry panel on failure, and the
 * row that starts NewsDetailsActivity. open builds the intent, starts the activity and looks up
 * the list and refresh layout, so each test calls it first.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.obranor.cooperationdhw.three.activity.MJZLDetailActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** One columnist, opened with the extras the columnist rows put (KDFragment, MoreFindActivity). */
public class MJZLDetailActivityTest extends AppTest {

    private MJZLDetailActivity screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    /**
     * Every value is passed as a string. count is shown in the header text and tj sets how many
     * icons the header gets.
     */
    private void open(String id, String name, String count, String tj) {
        Intent intent = new Intent().putExtra("mj_id", id).putExtra("mj_name", name)
                .putExtra("mj_img", server.baseUrl() + "/static/avatar.png").putExtra("mj_wzs", count)
                .putExtra("mj_jj", name + "，期货分析师。").putExtra("mj_tj", tj);
        screen = Robolectric.buildActivity(MJZLDetailActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.live_recycle);
        refresh = screen.findViewById(R.id.live_refresh);
    }

    @Test
    public void showsTheColumnistAndPagesItsArticles() throws Exception {
        open("101", "王立新", "6", "3");
        assertEquals("王立新", text(screen, R.id.mjzl_name));
        // The mj_wzs extra is shown with a label prefix, so "6" is displayed as 原创文章：6.
        assertEquals("原创文章：6", text(screen, R.id.mjzl_time));
        assertEquals("王立新，期货分析师。", text(screen, R.id.mjzl_title));
        LinearLayout icons = screen.findViewById(R.id.mjzl_tj);
        // A tj of "3" gives three child views, each with a background set.
        assertEquals(3, icons.getChildCount());
        assertNotNull(icons.getChildAt(0).getBackground());
        ImageView avatar = screen.findViewById(R.id.mjzl_img);
        // Glide loads the avatar from the URL in mj_img, so the wait covers the image as well as
        // the first five articles.
        waitFor(() -> count(list) == 5 && avatar.getDrawable() instanceof GlideBitmapDrawable);
        assertEquals("螺纹钢期货周评（1）", text(list, 0, R.id.mjzl_detail_item_title));
        assertEquals("2025-12-09", text(list, 0, R.id.mjzl_detail_item_time));

        pullUp(refresh);
        waitFor(() -> count(list) == 6);
        pullUp(refresh);
        // The end-of-list toast here has an exclamation mark that the futures tab's toast lacks,
        // so the two must be matched separately.
        waitFor(() -> "暂无更多数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加载完成", footer(refresh));

        click(row(list, 5).findViewById(R.id.mjzl_detail_item_ll));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9", intent.getStringExtra("type"));
        // The URL carries the columnist id from mj_id and the article number that also appears in
        // the title.
        assertEquals(server.baseUrl() + "/futures/column/101-6.html", intent.getStringExtra("news_detail"));
        assertEquals("白糖期货周评（6）", intent.getStringExtra("title"));
    }

    @Test
    public void onlyTheColumnistsOwnArticlesAndRetryAfterAFailure() throws Exception {
        online(false);
        open("102", "陈思远", "2", "0");
        // A tj of "0" gives no icons at all.
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.mjzl_tj)).getChildCount());
        View retry = screen.findViewById(R.id.all_load_fail_rl);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        online(true);
        // The retry target is the all_load_fail view inside the all_load_fail_rl panel. After a
        // successful reload, the progress view is hidden.
        click(screen.findViewById(R.id.all_load_fail));
        // Columnist 102 gets only its own two articles, not the six that belong to 101.
        waitFor(() -> count(list) == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.all_progress).getVisibility());
        assertEquals("期货套期保值入门（1）", text(list, 0, R.id.mjzl_detail_item_title));
    }

    @Test
    public void aReplyWithoutDataEndsThePullAndTheSamePageIsAskedAgain() throws Exception {
        open("101", "王立新", "6", "0");
        waitFor(() -> count(list) == 5);
        // Per the test name, a reply without data ends the pull, and the next pull asks for the
        // same page again until the list reaches six rows.
        pullsWithoutData("/api/ App.Mixed_Cnfol.Mjzl", refresh, true, () -> count(list) == 6);
        assertEquals("数据解析失败", ShadowToast.getTextOfLatestToast());
    }
}
