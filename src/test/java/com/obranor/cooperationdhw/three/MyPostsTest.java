/*
 * Drives the MyComments screen through Robolectric against the seeded server data. It checks that
 * the screen lists only user "1"'s posts, that those rows carry the plaza's like, reply and delete
 * actions, and that an empty result shows the prompt panel, whether on first load or after a
 * pull-down refresh. Each test logs in first and then calls open(), which builds the activity and
 * returns its list once loading has ended. The seed edits in the later tests must be made before
 * open() or before the refresh for the screen to see them.
 */
package com.obranor.cooperationdhw.three;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.MyComments;
import com.obranor.cooperationdhw.three.activity.PlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My posts (MyComments, opened from the profile page): the user's own posts with the plaza's row actions. */
public class MyPostsTest extends AppTest {

    private MyComments screen;

    private RecyclerView open() throws Exception {
        screen = Robolectric.buildActivity(MyComments.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.live_recycle);
        // Waiting until all_progress is GONE lets the first page arrive before callers count rows,
        // so a count taken right after open() does not race the request.
        waitFor(() -> screen.findViewById(R.id.all_progress).getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void listsOnlyTheUsersPostsWithTheirActions() throws Exception {
        loggedIn();
        RecyclerView list = open();
        assertEquals("我的发布", text(screen, R.id.title_name));
        assertEquals(4, count(list));
        View first = row(list, 0);
        assertEquals("白银跌破支撑，谨慎。", text(first, R.id.lt_content));
        assertEquals("准备在低位加仓白银。", text(list, 3, R.id.lt_content));
        // On the user's own posts the follow button is GONE and delete is VISIBLE, where other
        // posters' rows in the plaza show the reverse.
        assertEquals(View.GONE, first.findViewById(R.id.lt_gz).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.lt_delete).getVisibility());

        click(row(list, 1).findViewById(R.id.lt_dz_ll));
        waitFor(() -> "1".equals(text(list, 1, R.id.lt_dz_num)));
        click(row(list, 0).findViewById(R.id.lt_pl_ll));
        assertEquals(PlActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(row(list, 0).findViewById(R.id.lt_delete));
        waitFor(() -> count(list) == 3);
        // The seed's own array shrinks, so the delete reached the server and did not only drop the
        // adapter row.
        assertEquals(17, server.seed.getJSONArray("posts").size());
    }

    @Test
    public void aUserWithoutPostsIsAskedToWriteOne() throws Exception {
        loggedIn();
        server.seed.getJSONArray("posts").removeIf(post -> "1".equals(((JSONObject) post).getString("user_id")));
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.all_load_fail_rl).getVisibility());
        assertEquals("还没有发表过评论，快去发一条~~", text(screen, R.id.all_load_fail));
    }

    @Test
    public void aRefreshAfterThePostsAreGoneEmptiesTheList() throws Exception {
        loggedIn();
        RecyclerView list = open();
        assertEquals(4, count(list));
        server.seed.getJSONArray("posts").removeIf(post -> "1".equals(((JSONObject) post).getString("user_id")));
        pullDown(screen.findViewById(R.id.live_refresh));
        waitFor(() -> "还没有发表过评论，快去发一条~~".equals(text(screen, R.id.all_load_fail)));
        // The refresh must also clear the old rows: the four loaded earlier may not stay beside
        // the empty message.
        assertEquals(0, count(list));
    }
}
