/*
 * Opens MoreFindActivity with a type extra and a fixed title, as the more buttons do, and checks
 * each type's list. The checks cover a first page of five, a pull-up to six, a pull-down that
 * resets to the first page, and rows that start MJZLDetailActivity or NewsDetailsActivity. Each
 * test calls open first. tap clicks a view in a row and returns the intent that click started.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.MJZLDetailActivity;
import com.obranor.cooperationdhw.three.activity.MoreFindActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "More": columnists (type 2), blogs (type 1) and class articles (type 3), as KDFragment opens it. */
public class MoreFindActivityTest extends AppTest {

    private MoreFindActivity screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    /**
     * The title extra is shown unchanged in the title bar.
     */
    private void open(String type) {
        Intent intent = new Intent().putExtra("type", type).putExtra("title", "更多");
        screen = Robolectric.buildActivity(MoreFindActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.live_recycle);
        refresh = screen.findViewById(R.id.live_refresh);
    }

    /** Opens the row's article and returns the intent. */
    private Intent tap(int position, int id) {
        // The clickable id depends on the row layout: mjzl_main_ll for columnists and comment_ll
        // for blogs and class articles.
        click(row(list, position).findViewById(id));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void columnistsPageUpAndDownAndOpenTheirPage() throws Exception {
        open("2");
        assertEquals("更多", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        waitFor(() -> count(list) == 5);
        assertEquals("王立新", text(list, 0, R.id.mjzl_name));
        pullUp(refresh);
        waitFor(() -> count(list) == 6);
        assertEquals("孙海涛", text(list, 5, R.id.mjzl_name));
        pullUp(refresh);
        // A pull-up past the last row only shows a toast and finishes the footer.
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加载完成", footer(refresh));
        // A pull-down drops back to the first five rows and finishes the header. The following
        // pull-up loads six rows again, so the page counter was reset as well.
        pullDown(refresh);
        waitFor(() -> count(list) == 5 && "刷新完成".equals(header(refresh)));
        pullUp(refresh);
        waitFor(() -> count(list) == 6);

        Intent intent = tap(1, R.id.mjzl_main_ll);
        assertEquals(MJZLDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("mj_id"));
        // The second columnist's tj is passed as the string "4".
        assertEquals("4", intent.getStringExtra("mj_tj"));
    }

    @Test
    public void blogsAndClassArticlesPageAndOpenTheArticle() throws Exception {
        open("1");
        waitFor(() -> count(list) == 5);
        pullUp(refresh);
        waitFor(() -> count(list) == 6);
        Intent intent = tap(5, R.id.comment_ll);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Blogs open with type "10" and class articles with "9", as on the futures tab.
        assertEquals("10", intent.getStringExtra("type"));
        assertEquals(server.baseUrl() + "/futures/blog/6.html", intent.getStringExtra("news_detail"));

        // Calling open again rebuilds the screen, list and refresh fields for type 3, replacing
        // the earlier references.
        open("3");
        waitFor(() -> count(list) == 5);
        assertEquals("螺纹钢合约解读", text(list, 0, R.id.comment_item_title));
        pullUp(refresh);
        waitFor(() -> count(list) == 6);
        intent = tap(5, R.id.comment_ll);
        assertEquals("9", intent.getStringExtra("type"));
        assertEquals(server.baseUrl() + "/futures/class/3590-6.html", intent.getStringExtra("news_detail"));
        assertEquals("白糖合约解读", intent.getStringExtra("title"));
    }

    @Test
    public void aFailedLoadOffersRetryAndAFailedPullUpAsksForThatPageAgain() throws Exception {
        online(false);
        open("2");
        View retry = screen.findViewById(R.id.all_load_fail_rl);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        online(true);
        click(screen.findViewById(R.id.all_load_fail));
        waitFor(() -> count(list) == 5);
        assertEquals(View.GONE, retry.getVisibility());

        online(false);
        pullUp(refresh);
        // This screen's failure toast differs from the futures tab's. The footer still finishes,
        // and the next pull-up made online reaches six rows.
        waitFor(() -> "网络有点问题，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加载完成", footer(refresh));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(list) == 6);
    }
}
