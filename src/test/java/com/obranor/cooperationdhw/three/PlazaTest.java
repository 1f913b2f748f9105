/*
 * Exercises the community page inside MainActivity. It covers the RankingFragment list's paging
 * and failures, the guest and logged-in row actions (follow, like, reply, delete, publish), and
 * the PlazaAttentionFragment tab that lists followed posters. openPlaza() yields the plaza
 * RecyclerView, whose parent is the SmartRefreshLayout used for pull-up paging and pull-down
 * reloads. Follows live in the GZLIST preference, read through followed(), while likes and deletes
 * are checked against the server's seeded "lauds" and "posts" arrays. Tests that need a user call
 * loggedIn() before openPlaza(), so the first load already carries that user's like and delete
 * state.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.LoginActivity;
import com.obranor.cooperationdhw.three.activity.MessageActivity;
import com.obranor.cooperationdhw.three.activity.PlActivity;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.fragment.Home2Fragment;
import com.obranor.cooperationdhw.three.fragment.PlazaAttentionFragment;
import com.obranor.cooperationdhw.three.fragment.RankingFragment;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 社区 (Home2Fragment): 推荐 (RankingFragment), the plaza's posts and their row actions, and 关注 (PlazaAttentionFragment). */
public class PlazaTest extends CommunityTestBase {

    /**
     * Robolectric's getNextStartedActivity consumes the start it returns, so each call sees only
     * what the clicks since the last call started, or null if nothing was started.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the follows as stored in preferences, not as the list draws them.
     */
    private static List<GCLTBean> followed() {
        return Preferences.getInstance().getList(Preferences.PrefKey.GZLIST.getText(), GCLTBean.class);
    }

    /**
     * True only when the seed holds a laud for the post by user "1", the id whose posts the
     * logged-in user owns in these tests.
     */
    private boolean liked(String postId) {
        for (Object laud : server.seed.getJSONArray("lauds")) {
            if (postId.equals(((JSONObject) laud).getString("comment_id")) && "1".equals(((JSONObject) laud).getString("user_id"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listsThePostsNewestFirstAndPagesDownAndUp() throws Exception {
        RecyclerView list = openPlaza();
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // The first page holds 15 posts; the next pull-up adds the last 2, making 17, with the
        // oldest at index 16.
        assertEquals(15, count(list));
        View first = row(list, 0);
        assertEquals("白银老张", text(first, R.id.lt_name));
        assertEquals("大家早上好，今天继续看涨。", text(first, R.id.lt_content));
        assertEquals("17", text(first, R.id.lt_pl));
        assertEquals("2", text(first, R.id.lt_dz_num));
        pullUp(refresh);
        waitFor(() -> count(list) == 17);
        assertEquals("今天白银走势偏强，大家怎么看？", text(list, 16, R.id.lt_content));
        pullUp(refresh);
        // A pull-up past the last post adds nothing and only shows the all-loaded toast.
        waitFor(() -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));
        pullDown(refresh);
        // Pulling down reloads from the first page, dropping back to 15 rows rather than keeping
        // 17.
        waitFor(() -> count(list) == 15);
    }

    @Test
    public void failedLoadsShowRetryOrAToastAndAreAskedAgain() throws Exception {
        RecyclerView list = openPlaza();
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // The failure panel and progress view belong to RankingFragment's view, so they are looked
        // up there and not on the list.
        View page = fragment(main, RankingFragment.class).getView();
        online(false);
        pullUp(refresh);
        // A failed page-up only toasts and keeps the rows; the next pull-up, back online, requests
        // the same page again and reaches 17.
        waitFor(() -> "加载失败，请稍后重试!".equals(ShadowToast.getTextOfLatestToast()));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(list) == 17);
        online(false);
        pullDown(refresh);
        // A failed pull-down reload shows the full failure panel instead of a toast.
        waitFor(() -> page.findViewById(R.id.all_load_fail_rl).getVisibility() == View.VISIBLE);
        online(true);
        // Tapping the failure text reloads the first page and hides both the panel and the
        // progress view.
        click(page.findViewById(R.id.all_load_fail));
        waitFor(() -> count(list) == 15);
        assertEquals(View.GONE, page.findViewById(R.id.all_load_fail_rl).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.all_progress_ll).getVisibility());
    }

    @Test
    public void aGuestIsSentToLoginAndTheListReloadsAfterTheLogin() throws Exception {
        RecyclerView list = openPlaza();
        View first = row(list, 0);
        // For a guest the delete button is INVISIBLE and the like is unselected, even on row 0.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.lt_delete).getVisibility());
        assertFalse(first.findViewById(R.id.lt_dz_ll).isSelected());
        for (int id : new int[]{R.id.lt_gz, R.id.lt_dz_ll, R.id.lt_pl_ll}) {
            click(first.findViewById(id));
            // Because next() consumes each start, every action is checked against its own
            // LoginActivity start.
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        click(fragment(main, RankingFragment.class).getView().findViewById(R.id.lt_fb));
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // No like request reached the server while logged out.
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("New_laud")));
        click(fragment(main, Home2Fragment.class).getView().findViewById(R.id.home_new_xx));
        // The message button is the one action here that opens its screen without a login.
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());

        // The login intent started by the publish tap is replayed into a real LoginActivity, so
        // the login runs through the screen a guest would reach.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.login_name)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.login_password)).setText("123456");
        click(screen.findViewById(R.id.login_loginBtn));
        // After the login the plaza reloads: row 0 turns liked, and row 2, the user's own post,
        // gains its delete button.
        waitFor(() -> row(list, 0).findViewById(R.id.lt_dz_ll).isSelected());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.lt_delete).getVisibility());
    }

    @Test
    public void likesAndUnlikesAPostWithTheOneService() throws Exception {
        loggedIn();
        RecyclerView list = openPlaza();
        // Post 1017 at row 0 starts liked by user "1" with 2 likes; unliking drops the count to 1
        // and removes the laud, and liking again restores both.
        assertTrue(row(list, 0).findViewById(R.id.lt_dz_ll).isSelected());
        click(row(list, 0).findViewById(R.id.lt_dz_ll));
        waitFor(() -> "1".equals(text(list, 0, R.id.lt_dz_num)));
        assertFalse(row(list, 0).findViewById(R.id.lt_dz_ll).isSelected());
        assertFalse(liked("1017"));
        click(row(list, 0).findViewById(R.id.lt_dz_ll));
        waitFor(() -> "2".equals(text(list, 0, R.id.lt_dz_num)));
        assertTrue(row(list, 0).findViewById(R.id.lt_dz_ll).isSelected());
        assertTrue(liked("1017"));
    }

    @Test
    public void deletesOnlyOnesOwnPost() throws Exception {
        loggedIn();
        // FBNUM starts at 4 so that the delete can be seen to lower it to 3.
        Preferences.getInstance().putInt(Preferences.PrefKey.FBNUM, 4);
        RecyclerView list = openPlaza();
        assertEquals("银友", text(list, 2, R.id.lt_name));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.lt_delete).getVisibility());
        click(row(list, 2).findViewById(R.id.lt_delete));
        // The delete removes post 1015 from the seed and its row from the list, so the next post
        // moves up to row 2.
        waitFor(() -> count(list) == 14);
        assertEquals("本周白银走势总结。", text(list, 2, R.id.lt_content));
        assertEquals(3, Preferences.getInstance().getInt(Preferences.PrefKey.FBNUM, 0));
        assertFalse(server.seed.getJSONArray("posts").toJSONString().contains("1015"));
        // Row 0 belongs to another poster, so its delete stays INVISIBLE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.lt_delete).getVisibility());
    }

    @Test
    public void replyOpensTheRepliesOfThePost() throws Exception {
        loggedIn();
        RecyclerView list = openPlaza();
        click(row(list, 1).findViewById(R.id.lt_pl_ll));
        Intent replies = next();
        assertEquals(PlActivity.class.getName(), replies.getComponent().getClassName());
        // The reply intent carries the post's id, poster, content and time as pl_ extras for
        // PlActivity.
        assertEquals("1016", replies.getStringExtra("pl_id"));
        assertEquals("期货王", replies.getStringExtra("pl_user"));
        assertEquals("新手请教：白银怎么入门？", replies.getStringExtra("pl_content"));
        assertEquals("2025-12-06 08:25:00", replies.getStringExtra("pl_time"));
    }

    @Test
    public void followsAndUnfollowsPostersOnBothPages() throws Exception {
        loggedIn();
        RecyclerView list = openPlaza();
        TabLayout tabs = fragment(main, Home2Fragment.class).getView().findViewById(R.id.home_new_tab);
        // Tab 1 holds PlazaAttentionFragment; the wait covers its view being created after the tab
        // is selected.
        tabs.getTabAt(1).select();
        waitFor(() -> fragment(main, PlazaAttentionFragment.class).getView() != null);
        View attention = fragment(main, PlazaAttentionFragment.class).getView();
        RecyclerView followedList = attention.findViewById(R.id.vp3_bottom_recycler);
        waitFor(() -> attention.findViewById(R.id.all_load_fail_rl).getVisibility() == View.VISIBLE);
        // With nothing followed, the tab shows its empty panel with that message.
        assertEquals("暂无关注", text(attention, R.id.all_load_fail));

        tabs.getTabAt(0).select();
        click(row(list, 0).findViewById(R.id.lt_gz));
        assertEquals("已关注", text(list, 0, R.id.lt_gz));
        click(row(list, 1).findViewById(R.id.lt_gz));
        // Follow, unfollow, follow on row 1 leaves it followed, so the net result is two posters
        // in GZLIST.
        click(row(list, 1).findViewById(R.id.lt_gz));
        assertEquals("关注", text(list, 1, R.id.lt_gz));
        click(row(list, 1).findViewById(R.id.lt_gz));
        assertEquals(2, followed().size());

        tabs.getTabAt(1).select();
        // The followed list is in follow order: row 0's poster first, then the poster of post
        // 1016.
        waitFor(() -> count(followedList) == 2);
        assertEquals(View.GONE, attention.findViewById(R.id.all_load_fail_rl).getVisibility());
        assertEquals("白银老张", text(followedList, 0, R.id.gz_name));
        assertEquals("期货王", text(followedList, 1, R.id.gz_name));
        // the row takes the list's width and 取消关注 sits at its right edge
        assertEquals(followedList.getWidth() - row(followedList, 0).getPaddingRight(), row(followedList, 0).findViewById(R.id.gz_gz).getRight());
        // Unfollowing on this tab updates the list and GZLIST at once, without a wait.
        click(row(followedList, 0).findViewById(R.id.gz_gz));
        assertEquals(1, count(followedList));
        assertEquals("1016", followed().get(0).getId());
        // the plaza reloads and shows the poster as not followed
        waitFor(() -> "关注".equals(text(list, 0, R.id.lt_gz)));
        // Row 1's poster keeps the follow through that reload.
        assertEquals("已关注", text(list, 1, R.id.lt_gz));
    }

    @Test
    public void aSecondTapOnAnUnfollowedRowUnfollowsNoOneElse() throws Exception {
        loggedIn();
        RecyclerView list = openPlaza();
        click(row(list, 0).findViewById(R.id.lt_gz));
        click(row(list, 1).findViewById(R.id.lt_gz));
        ((TabLayout) fragment(main, Home2Fragment.class).getView().findViewById(R.id.home_new_tab)).getTabAt(1).select();
        waitFor(() -> fragment(main, PlazaAttentionFragment.class).getView() != null);
        RecyclerView followedList = fragment(main, PlazaAttentionFragment.class).getView().findViewById(R.id.vp3_bottom_recycler);
        waitFor(() -> count(followedList) == 2);
        View unfollow = row(followedList, 0).findViewById(R.id.gz_gz);
        // performClick is called twice on the same view; after the first tap removes its row, the
        // second must not unfollow the poster now shown at row 0.
        unfollow.performClick();
        unfollow.performClick();
        assertEquals(1, count(followedList));
        // Only the first poster was dropped, and 1016 remains followed.
        assertEquals("1016", followed().get(0).getId());
    }
}
