/*
 * Drives list screens that are built straight from an Intent, checking their paging, retry and
 * failure handling against the test server, and checking that a tap on a row starts the right
 * activity with the right extras. open builds and sets up one activity and caches its list and
 * refresh layout in fields, so every helper below reads those fields and must run after open. tap
 * clicks a view inside a row and returns the Intent that the click started. opens passes that
 * Intent to articleOpenedBy and waits for the article body. Calls to online(false) and
 * online(true) bracket each failure path, so a failure is always reached before its recovery.
 */
package com.obranor.cooperationdhw.three;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.activity.JgJdActivity;
import com.obranor.cooperationdhw.three.activity.NewsActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.activity.QhJSActivity;
import com.obranor.cooperationdhw.three.activity.WenDaActivity;
import com.obranor.cooperationdhw.three.activity.WxtsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screens that nothing in the code starts, started by an Intent with the extras they read. */
public class FuturesListsTest extends AppTest {

    /**
     * The activity under test, replaced by every call to open; tap reads its started intents.
     */
    private Activity screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    /**
     * Every screen opened here is expected to use the live_recycle and live_refresh ids. A screen
     * without them leaves list or refresh null, because findViewById returns null for an id it
     * cannot find.
     */
    private void open(Class<? extends Activity> type, Intent intent) {
        screen = Robolectric.buildActivity(type, intent).setup().get();
        list = screen.findViewById(R.id.live_recycle);
        refresh = screen.findViewById(R.id.live_refresh);
    }

    /**
     * Takes the next started Intent from the shadow's queue in order. Each tap must therefore be
     * read before the next tap, or a result left over from earlier is returned instead.
     */
    private Intent tap(int position, int id) {
        click(row(list, position).findViewById(id));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the article screen with the Intent that a tap returned and waits for the row's own body. */
    private static void opens(Intent intent, String body) throws Exception {
        TextView text = articleOpenedBy(intent);
        waitFor(() -> text.getText().toString().trim().equals(body));
    }

    /**
     * Compares against the latest toast only, so a toast with the same text left over from an
     * earlier step already satisfies the wait.
     */
    private static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expertAnalysisPagesByCursorAndOpensTheArticle() throws Exception {
        // Offline before the screen is built, so the first load fails and the retry view becomes
        // visible. Once the test is back online, clicking the retry view loads the first page.
        online(false);
        open(QhJSActivity.class, new Intent());
        View retry = screen.findViewById(R.id.all_load_fail_rl);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        online(true);
        click(screen.findViewById(R.id.all_load_fail));
        waitFor(() -> count(list) == 5);
        assertEquals("王立新", text(list, 0, R.id.futures_commentary_item_name));
        // The test expects five rows on page one and a single row on page two. A third pull finds
        // nothing more and only shows a toast.
        pullUp(refresh);
        waitFor(() -> count(list) == 6);
        assertEquals("白糖：短期震荡偏强", text(list, 5, R.id.futures_commentary_item_title));
        pullUp(refresh);
        toast("没有更多数据");
        // Pulling down goes back to the first page's five rows. The next pull up must ask for page
        // two again and grow the list to six.
        pullDown(refresh);
        waitFor(() -> count(list) == 5);
        pullUp(refresh);
        waitFor(() -> count(list) == 6);

        Intent intent = tap(0, R.id.futures_commentary_item_ll);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("type"));
        // The detail link is built from the server's base URL, so the extra is checked against
        // server.baseUrl() rather than a fixed host.
        assertEquals(server.baseUrl() + "/futures/analysis/907.html", intent.getStringExtra("news_detail"));
        assertEquals("螺纹钢：短期震荡偏强", intent.getStringExtra("title"));
        opens(intent, "螺纹钢：短期震荡偏强（专家分析1）");
    }

    @Test
    public void coinKnowledgePagesAgainAfterAFailedPullUpAndOpensTheArticle() throws Exception {
        open(JgJdActivity.class, new Intent());
        waitFor(() -> count(list) == 5);
        // A load-more that fails while offline must still finish the footer and show the network
        // toast. The online pull afterwards appends the sixth row, which shows that the failed
        // page was not counted as loaded.
        online(false);
        pullUp(refresh);
        toast("网络有点问题，请检查后重试");
        assertEquals("加载完成", footer(refresh));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(list) == 6);
        assertEquals("生肖银币", text(list, 5, R.id.guijinshu_item_title));

        Intent intent = tap(5, R.id.guijinshu_ll);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("type"));
        assertEquals(server.baseUrl() + "/coins/6.html", intent.getStringExtra("news_detail"));
        assertEquals("生肖银币", intent.getStringExtra("title"));
        opens(intent, "生肖银币（金银币知识6）");
    }

    @Test
    public void coinKnowledgeRepliesWithoutDataEndTheSpinnersAndThePageIsAskedAgain() throws Exception {
        open(JgJdActivity.class, new Intent());
        waitFor(() -> count(list) == 5);
        // The helper is given the endpoint path, the refresh layout, a flag, and the condition the
        // repeated page request must meet (six rows here).
        pullsWithoutData("/index.php/Home/interface5/cnfol_jyb", refresh, true, () -> count(list) == 6);
    }

    @Test
    public void channel60ReadsItsReplyAndEndsTheSpinner() throws Exception {
        // The server is set to answer this path with no data and status 200. The screen then
        // toasts a parse failure rather than a network error, and a later pull down must still end
        // the header spinner.
        server.noData("/index.php/Home/interface2/qh_news", 200);
        open(NewsActivity.class, new Intent().putExtra("titleName", "期货").putExtra("channalId", "60"));
        toast("数据解析失败");
        pullDown(refresh);
        waitFor(() -> "刷新完成".equals(header(refresh)));
    }

    @Test
    public void channel55ListsQuestionsThatOpenTheWebScreen() throws Exception {
        // Channel 55 lists questions rather than news. Its rows open AdvOpenActivity with a web
        // link in adv_url, not the article screen.
        open(NewsActivity.class, new Intent().putExtra("titleName", "常见问题").putExtra("channalId", "55"));
        assertEquals("常见问题", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        waitFor(() -> count(list) == 3);
        Intent intent = tap(1, R.id.problem_ll);
        assertEquals(AdvOpenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/web/problem/2.html", intent.getStringExtra("adv_url"));
        assertEquals("问题详情", intent.getStringExtra("Content"));
    }

    @Test
    public void otherChannelsListTheirNewsPagedAndFailuresEndTheSpinners() throws Exception {
        // Any other channel id lists news ten rows to a page. While offline, both pull down and
        // pull up must end their spinners, and pull up must not move the page on, because the
        // online pull then yields row 11.
        open(NewsActivity.class, new Intent().putExtra("titleName", "要闻").putExtra("channalId", "471"));
        waitFor(() -> count(list) == 10);
        assertEquals("螺纹钢期货早盘快评", text(list, 0, R.id.comment_item_title));
        assertEquals("12-09 08:00", text(list, 0, R.id.comment_item_time));
        online(false);
        pullDown(refresh);
        toast("加载失败，请刷新重试！");
        assertEquals("刷新完成", header(refresh));
        pullUp(refresh);
        waitFor(() -> "加载完成".equals(footer(refresh)));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(list) == 11);

        Intent intent = tap(10, R.id.comment_ll);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("type"));
        // For this channel, news_detail carries an id string ("47111") rather than a URL, unlike
        // the other screens tested here.
        assertEquals("47111", intent.getStringExtra("news_detail"));
        assertEquals("棉花期货早盘快评", intent.getStringExtra("title"));
        opens(intent, "棉花期货早盘快评（要闻11）");
    }

    @Test
    public void questionsAndAnswersShowTheAnswerOnTap() throws Exception {
        open(WenDaActivity.class, new Intent());
        waitFor(() -> count(list) == 5);
        assertEquals("美元指数上涨对黄金有何影响？", text(list, 0, R.id.wenda_question));
        // Answers start hidden. Each tap on the row toggles the answer between VISIBLE and GONE,
        // and paging still works after the toggling.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.wenda_answer).getVisibility());
        click(row(list, 0).findViewById(R.id.wenda_ll));
        TextView answer = row(list, 0).findViewById(R.id.wenda_answer);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("答：美元指数上涨对黄金有何影响？这取决于市场预期与资金流向。", answer.getText().toString());
        click(row(list, 0).findViewById(R.id.wenda_ll));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.wenda_answer).getVisibility());
        pullUp(refresh);
        waitFor(() -> count(list) == 6);
    }

    @Test
    public void riskNoticeShowsItsTwoImages() throws Exception {
        open(WxtsActivity.class, new Intent());
        assertEquals("风险提示", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        // Both images must have drawables before the size check, or the width and height below
        // would still be zero.
        ImageView head = screen.findViewById(R.id.fx_head);
        ImageView text = screen.findViewById(R.id.fx_content);
        waitFor(() -> head.getDrawable() != null && text.getDrawable() != null);
        // the text image (360 x 720) keeps its shape at the screen's width
        waitFor(() -> text.getWidth() > 0 && text.getHeight() == 2 * text.getWidth());
    }
}
