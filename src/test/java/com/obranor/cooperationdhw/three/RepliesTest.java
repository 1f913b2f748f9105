/*
 * Tests PlActivity, the reply screen for one post: the post's author, time and text arrive as
 * intent extras, and the replies for the id in pl_id load from the server in pages. open builds
 * the screen from hand-written extras, while the first test reaches it by tapping a plaza row, so
 * screen and list are set in both paths. A reply is typed into the bottom field, appears at the
 * top of the list, and can be deleted only by its author. The seed's replies array confirms what
 * the server holds.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obranor.cooperationdhw.three.activity.LoginActivity;
import com.obranor.cooperationdhw.three.activity.PlActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Replies (PlActivity): the post at the top, its replies paged, a reply sent, one's own reply deleted. */
public class RepliesTest extends CommunityTestBase {

    private PlActivity screen;
    private RecyclerView list;

    private void open(String postId) {
        // The post id picks the seed data: 1015 has no replies, 1016 has one, and 1017 has enough
        // to fill two pages.
        Intent intent = new Intent().putExtra("pl_id", postId).putExtra("pl_user", "白银老张")
                .putExtra("pl_time", "2025-12-06 11:26:00").putExtra("pl_content", "大家早上好，今天继续看涨。");
        screen = Robolectric.buildActivity(PlActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.pl_recycler);
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private void reply(String content) {
        ((EditText) view(R.id.main_pl_et)).setText(content);
        click(view(R.id.main_pl_submit));
    }

    @Test
    public void showsThePostPagesItsRepliesSendsOneAndDeletesIt() throws Exception {
        loggedIn();
        RecyclerView plaza = openPlaza();
        click(row(plaza, 0).findViewById(R.id.lt_pl_ll));
        screen = Robolectric.buildActivity(PlActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = (RecyclerView) view(R.id.pl_recycler);
        assertEquals("白银老张", text(screen, R.id.pl_title));
        assertEquals("大家早上好，今天继续看涨。", text(screen, R.id.pl_content));
        assertEquals("2025-12-06 11:26:00", text(screen, R.id.pl_time));
        // The first page holds 15 replies, newest first, so reply 17 leads; pulling up adds the
        // last 2 and ends with reply 1.
        waitFor(() -> count(list) == 15);
        assertEquals("回复17：同意楼主的看法", text(list, 0, R.id.pl_item_content));
        pullUp((SmartRefreshLayout) list.getParent());
        waitFor(() -> count(list) == 17);
        assertEquals("回复1：同意楼主的看法", text(list, 16, R.id.pl_item_content));

        // The spaces around the text are trimmed before it is sent.
        reply(" 说得好 ");
        waitFor(() -> "说得好".equals(text(list, 0, R.id.pl_item_content)));
        assertEquals("回复成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.main_pl_et));
        assertEquals("银友", text(list, 0, R.id.pl_item_name));
        // The new row fills the list's width.
        assertEquals(list.getWidth(), row(list, 0).getWidth());
        // Delete is shown only on the user's own reply; row 1 belongs to someone else.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.pl_item_delete).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.pl_item_delete).getVisibility());
        // The seed's 18 replies plus this one.
        assertEquals(19, server.seed.getJSONArray("replies").size());

        click(row(list, 0).findViewById(R.id.pl_item_delete));
        waitFor(() -> count(list) == 14);
        assertEquals("回复17：同意楼主的看法", text(list, 0, R.id.pl_item_content));
        assertFalse(server.seed.getJSONArray("replies").toJSONString().contains("说得好"));
    }

    @Test
    public void aGuestIsSentToLoginAndAnEmptyReplyIsNotSent() throws Exception {
        open("1016");
        waitFor(() -> count(list) == 1);
        reply("说得好");
        // A guest is sent to login, and the typed text stays in the field.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("说得好", text(screen, R.id.main_pl_et));
        loggedIn();
        // Once logged in, blank text is refused before sending, and the seed keeps its 18 replies.
        reply("   ");
        assertEquals("请输入您要回复的内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(18, server.seed.getJSONArray("replies").size());
    }

    @Test
    public void aReplyWithoutDataEndsThePullAndThePageIsAskedAgain() throws Exception {
        open("1017");
        waitFor(() -> count(list) == 15);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // The list endpoint and a final count of 17, the full reply set for post 1017, are handed
        // over for the pull check.
        pullsWithoutData("/api/ App.Comment_ReplyCURD.Get_list", refresh, true, () -> count(list) == 17);
    }

    @Test
    public void aPostWithoutRepliesSaysSoAndFailedLoadsAreAskedAgain() throws Exception {
        open("1015");
        waitFor(() -> view(R.id.all_load_fail_rl).getVisibility() == View.VISIBLE);
        assertEquals("暂无评论，快来抢占沙发吧~~", text(screen, R.id.all_load_fail));

        // When the first load fails offline, the failure view shows and the progress view is
        // hidden.
        online(false);
        open("1017");
        waitFor(() -> view(R.id.all_load_fail_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.all_progress_ll).getVisibility());
        online(true);
        // Tapping the failure text loads the first page again.
        click(view(R.id.all_load_fail));
        waitFor(() -> count(list) == 15);
        assertEquals(View.GONE, view(R.id.all_load_fail_rl).getVisibility());
        online(false);
        // A failed pull shows a toast rather than the failure view. The next pull still brings the
        // count to 17, so the page number did not move on the failure.
        pullUp((SmartRefreshLayout) list.getParent());
        waitFor(() -> "加载失败，请检查网络重试".equals(ShadowToast.getTextOfLatestToast()));
        online(true);
        pullUp((SmartRefreshLayout) list.getParent());
        waitFor(() -> count(list) == 17);
    }

    @Test
    public void twoDeletesTappedBeforeTheirAnswersRemoveTheirOwnRows() throws Exception {
        loggedIn();
        open("1016");
        waitFor(() -> count(list) == 1);
        String other = text(list, 0, R.id.pl_item_content);
        reply("一");
        waitFor(() -> count(list) == 2);
        reply("二");
        waitFor(() -> count(list) == 3);
        // Both deletes are tapped before either answer arrives. If a delete removed its row by the
        // position it held when the answer came, the second delete would hit the wrong row.
        row(list, 0).findViewById(R.id.pl_item_delete).performClick();
        row(list, 1).findViewById(R.id.pl_item_delete).performClick();
        waitFor(() -> server.seed.getJSONArray("replies").size() == 18 && count(list) == 1);
        // Only the other user's reply is left.
        assertEquals(other, text(list, 0, R.id.pl_item_content));
    }
}
