/*
 * Opens the picks page as MainActivity's second tab and checks its three parts against the
 * server's seed: the ticker, the silver topics and the video list. It also checks where its taps
 * lead. The main field is set by open(), and next() takes started Intents from it one at a time,
 * so each click is followed by exactly one next(). Each part loads on its own, fails on its own
 * and shows its own retry view. The tests make parts fail through server.noData, online(false) or
 * by taking lists out of server.seed.
 */
package com.obranor.cooperationdhw.three.choice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.View.MarqueeView;
import com.obranor.cooperationdhw.three.activity.HomeBtnActivity;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.activity.MessageActivity;
import com.obranor.cooperationdhw.three.activity.MoreVidelActivity;
import com.obranor.cooperationdhw.three.activity.SearchActivity;
import com.obranor.cooperationdhw.three.activity.SilverZtDetailActivity;
import com.obranor.cooperationdhw.three.fragment.ChoicenessFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChoicenessFragmentTest extends AppTest {

    private MainActivity main;

    /** The picks page as the app shows it: MainActivity's second tab. */
    private View open() {
        // Tab 1 is the second tab. A missing fragment fails the test at once instead of later with
        // a NullPointerException.
        main = mainOnTab(1).get();
        ChoicenessFragment page = fragment(main, ChoicenessFragment.class);
        if (page == null) {
            throw new AssertionError("no picks page");
        }
        return page.getView();
    }

    private Intent next() {
        // Robolectric hands out each started Intent once, so a second call without a new click
        // returns null.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTickerTopicsAndFourVideosThatPlayFullScreen() throws Exception {
        View page = open();
        MarqueeView ticker = page.findViewById(R.id.fx_kx);
        RecyclerView topics = page.findViewById(R.id.choiceness_recycler);
        RecyclerView videos = page.findViewById(R.id.choiceness_sp_recycler);
        // The ticker holds 10 items, the topics 3 and the videos 4, all waited for together
        // because they load separately.
        waitFor(() -> ticker.getChildCount() == 10 && topics.getChildCount() == 3 && videos.getChildCount() == 4);
        assertEquals("亚洲股市早盘普涨", ((TextView) ticker.getChildAt(0)).getText().toString());
        assertEquals("白银投资入门", ((TextView) topics.getChildAt(0).findViewById(R.id.silverzt_title)).getText().toString());
        assertEquals("白银行情视频解读（1）", ((TextView) videos.getChildAt(0).findViewById(R.id.video_item_title)).getText().toString());

        click(topics.getChildAt(1));
        Intent topic = next();
        assertEquals(SilverZtDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The detail URL must be the url field of seed topic 1, the same row that was tapped.
        assertEquals(server.seed.getJSONArray("silverTopics").getJSONObject(1).getString("url"), topic.getStringExtra("detail_url"));

        // onWifi() comes before the tap, and the player is then expected to start preparing in
        // full screen at once.
        onWifi();
        click(videos.getChildAt(0).findViewById(R.id.video_item_img));
        Jzvd player = JzvdMgr.getCurrentJzvd();
        assertEquals(Jzvd.SCREEN_WINDOW_FULLSCREEN, player.currentScreen);
        assertEquals(server.baseUrl() + "/video/clip.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
        Thread.sleep(400); // the player takes no back key in its first 300 ms of full screen
        main.onBackPressed();
        // Back leaves full screen, so the fullscreen view is gone, and it does not finish
        // MainActivity.
        assertNull(main.getWindow().getDecorView().findViewById(R.id.jz_fullscreen_id));
        assertFalse(main.isFinishing());
    }

    @Test
    public void shortcutsSearchMessagesAndMoreOpenTheirScreens() {
        View page = open();
        // The rows of shortcuts line up with ids by index: channel number first, then the title
        // the opened screen is given.
        String[][] shortcuts = {{"20", "白银问答"}, {"21", "投资理财"}, {"18", "白银学院"}};
        int[] ids = {R.id.choiceness_bywd, R.id.choiceness_tzlc, R.id.choiceness_byxy};
        for (int i = 0; i < ids.length; i++) {
            click(page.findViewById(ids[i]));
            Intent channel = next();
            assertEquals(HomeBtnActivity.class.getName(), channel.getComponent().getClassName());
            assertEquals(shortcuts[i][0], channel.getStringExtra("channelNumber"));
            assertEquals(shortcuts[i][1], channel.getStringExtra("title"));
        }
        click(page.findViewById(R.id.home_search));
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        click(page.findViewById(R.id.sc_lijl));
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());
        click(page.findViewById(R.id.sp_more));
        Intent more = next();
        assertEquals(MoreVidelActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("type"));
        assertEquals("精彩视频", more.getStringExtra("titleName"));
    }

    @Test
    public void pullDownsWithoutDataOrFailedEndAndARefusedVideoReplyShowsItsRetry() throws Exception {
        // A 500 reply on the video list must show only the video retry view, while the topics
        // still load their 3 rows.
        server.noData("/api/ App.Mixed_Fx678.Get_list", 500);
        View page = open();
        View videosFail = page.findViewById(R.id.choiceness_sp_fail);
        RecyclerView topics = page.findViewById(R.id.choiceness_recycler);
        waitFor(() -> videosFail.getVisibility() == View.VISIBLE && topics.getChildCount() == 3);
        assertEquals(View.GONE, page.findViewById(R.id.choiceness_sp_progress).getVisibility());

        SmartRefreshLayout refresh = page.findViewById(R.id.choiceness_refresh);
        // A 200 reply without data must still end the pull-down, which the header's 刷新完成 text
        // shows.
        server.noData("/api/ App.Mixed_Silver.Zt", 200);
        pullDown(refresh);
        waitFor(() -> "刷新完成".equals(header(refresh)));
        online(false);
        pullDown(refresh);
        waitFor(() -> page.findViewById(R.id.choiceness_fail).getVisibility() == View.VISIBLE);
        // When the request fails offline, the header still ends as 刷新完成 while the topics' retry
        // view appears.
        assertEquals("刷新完成", header(refresh));
    }

    @Test
    public void eachFailedPartShowsItsRetryWhichReloadsOnlyThatPart() throws Exception {
        // only these two parts may fail, and each comes back alone while the ticker loads: their seed
        // lists are taken away, as online(false) would fail every request
        Object topicsSeed = server.seed.remove("silverTopics");
        Object videosSeed = server.seed.remove("videos");
        View page = open();
        View topicsFail = page.findViewById(R.id.choiceness_fail);
        View videosFail = page.findViewById(R.id.choiceness_sp_fail);
        MarqueeView ticker = page.findViewById(R.id.fx_kx);
        waitFor(() -> topicsFail.getVisibility() == View.VISIBLE && videosFail.getVisibility() == View.VISIBLE
                && ticker.getChildCount() == 10);
        assertEquals(View.GONE, page.findViewById(R.id.choiceness_progress).getVisibility());

        // Each seed list goes back just before its own retry tap, so only that part can succeed.
        // The videos' retry view must stay visible after the topics reload.
        server.seed.put("silverTopics", topicsSeed);
        click(topicsFail);
        RecyclerView topics = page.findViewById(R.id.choiceness_recycler);
        waitFor(() -> topics.getChildCount() == 3);
        assertEquals(View.GONE, topicsFail.getVisibility());
        assertEquals(View.VISIBLE, videosFail.getVisibility());

        server.seed.put("videos", videosSeed);
        click(videosFail);
        RecyclerView videos = page.findViewById(R.id.choiceness_sp_recycler);
        waitFor(() -> videos.getChildCount() == 4);
        assertEquals(View.GONE, videosFail.getVisibility());
    }
}
