/*
 * Robolectric tests of MoreVidelActivity, opened with the extras that open() sets, load one
 * channel's videos from the test server. The first test checks three things. The list shows six
 * rows in a two-column grid. A pull-down fetches the list again and still shows six rows. On
 * Wi-Fi, tapping a row's picture plays that clip full screen, and the first back key only leaves
 * full screen. The second test starts offline to check that the failure panel appears, then goes
 * back online to check that its retry button loads the grid and hides the failure and progress
 * views.
 */
package com.obranor.cooperationdhw.three.choice;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.MoreVidelActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MoreVidelActivityTest extends AppTest {

    /**
     * These three fields are set only by open(), so every test must call open() before it touches
     * them.
     */
    private MoreVidelActivity screen;
    private RecyclerView grid;
    private SmartRefreshLayout refresh;

    /** As the picks page's "more" opens it. */
    private void open() {
        Intent intent = new Intent().putExtra("titleName", "精彩视频").putExtra("channelId", "235").putExtra("type", "1");
        // setup() takes the activity through create, start and resume, so the first load has
        // already been started when the views are looked up.
        screen = Robolectric.buildActivity(MoreVidelActivity.class, intent).setup().get();
        grid = screen.findViewById(R.id.live_recycle);
        refresh = screen.findViewById(R.id.live_refresh);
    }

    private long asked() {
        // Counts the recorded requests that equal this path exactly, so after the first load it is
        // 1 and after one pull-down it is 2.
        return server.requests().stream().filter("/api/ App.Mixed_Fx678.Get_list"::equals).count();
    }

    @Test
    public void showsTheChannelInTwoColumnsPlaysFullScreenAndBackLeavesFullScreenFirst() throws Exception {
        open();
        waitFor(() -> grid.getChildCount() == 6);
        // The cast fails with ClassCastException if the activity uses any other layout manager, so
        // this also pins the grid type.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        pullDown(refresh);
        waitFor(() -> asked() == 2);
        // Six rows again, not twelve, shows that a refresh replaces the list instead of appending
        // the new page to it.
        waitFor(() -> grid.getChildCount() == 6);

        onWifi();
        // Index 5 is the sixth and last row, so this also checks that the grid binds the rows at
        // the end.
        click(grid.getChildAt(5).findViewById(R.id.video_item_img));
        Jzvd player = JzvdMgr.getCurrentJzvd();
        // Right after one tap the current player is already full screen, so no second step is
        // needed to enter it.
        assertEquals(Jzvd.SCREEN_WINDOW_FULLSCREEN, player.currentScreen);
        // The played address is the test server's base plus the clip path, so the row's video url
        // points at that server.
        assertEquals(server.baseUrl() + "/video/clip.mp4", player.jzDataSource.getCurrentUrl());
        Thread.sleep(400); // the player takes no back key in its first 300 ms of full screen
        // true means the activity consumed the key instead of handing it on to the default back
        // handling.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(screen.findViewById(R.id.jz_fullscreen_id));
        // The activity is still open, so this back press was spent only on leaving full screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFailureShowsTheRetryWhichReloads() throws Exception {
        // Going offline before open() makes the very first load fail.
        online(false);
        open();
        View failure = screen.findViewById(R.id.all_load_fail_rl);
        waitFor(() -> failure.getVisibility() == View.VISIBLE);

        online(true);
        // The retry is a separate view inside the failure panel, not the panel itself.
        click(screen.findViewById(R.id.all_load_fail));
        waitFor(() -> grid.getChildCount() == 6);
        assertEquals(View.GONE, failure.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.all_progress).getVisibility());
    }
}
