/*
 * Exercises MainActivity's tab 4: the segment strip and pager that switch between the school list
 * and the videos, the lesson detail screen, and the channel tabs. start keeps the
 * ActivityController as well as the activity, because the video and rotation tests pause and
 * recreate through it, and main must then be read again from the controller. page finds a shown
 * fragment by type and fails with the fragment's name if it is absent. videos goes through page on
 * every call, so after a recreate the list read is always the current one. Network failures come
 * from online(false) and are undone before each recovery step.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.obranor.cooperationdhw.three.activity.GoldClassDetailActivity;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.fragment.GoldClassItem1Fragment;
import com.obranor.cooperationdhw.three.fragment.VideoFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 学院 tab of the main screen (AttentionFragment): the school, its lessons and the videos. */
public class GoldTest extends AppTest {

    /**
     * Kept so that tests can drive the lifecycle with pause and recreate; start sets it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Must be reassigned from controller after recreate, because recreate builds a new activity
     * instance.
     */
    private MainActivity main;

    /** The main screen on its 学院 tab. */
    private void start() {
        controller = mainOnTab(4);
        main = controller.get();
    }

    /**
     * Throws instead of returning null, so a missing fragment fails with its class name rather
     * than a NullPointerException further on.
     */
    private View page(Class<? extends Fragment> type) {
        Fragment fragment = fragment(main, type);
        if (fragment == null) {
            throw new AssertionError(type.getSimpleName() + " not shown");
        }
        return fragment.getView();
    }

    private ViewGroup segments() {
        return main.findViewById(R.id.find_tb);
    }

    private RecyclerView videos() {
        return page(VideoFragment.class).findViewById(R.id.live_recycle);
    }

    /**
     * Builds the lesson screen directly with the two extras it reads, for channels that no tag tap
     * in these tests produces.
     */
    private GoldClassDetailActivity lesson(String title, String channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldClassDetailActivity.class)
                .putExtra("gold_title", title).putExtra("gold_channel", channel);
        return Robolectric.buildActivity(GoldClassDetailActivity.class, intent).setup().get();
    }

    @Test
    public void segmentsAndPagerFollowEachOther() throws Exception {
        start();
        ViewPager pager = main.findViewById(R.id.find_vp);
        assertEquals("学院", ((TextView) segments().getChildAt(0)).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // The video request is absent while the school segment is shown and appears only after the
        // second segment is clicked, so the video page loads on demand.
        assertFalse(server.requests().contains("/api/ App.Mixed_Cnfol.Sp"));
        click(segments().getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> server.requests().contains("/api/ App.Mixed_Cnfol.Sp"));
        // Setting the pager directly must move the selection back to the first segment, so strip
        // and pager follow each other both ways.
        pager.setCurrentItem(0);
        assertTrue(segments().getChildAt(0).isSelected());
        assertFalse(segments().getChildAt(1).isSelected());
    }

    @Test
    public void schoolListsTheSectionsAndATagOpensItsLessonWithImages() throws Exception {
        start();
        RecyclerView sections = page(GoldClassItem1Fragment.class).findViewById(R.id.goldclass_item1_recycler);
        // Seven sections are expected, with five tags in the third one. Its third tag must start
        // the lesson with the title and channel asserted below.
        assertEquals(7, count(sections));
        assertEquals("黄金基础知识", text(sections, 0, R.id.item_title));
        ViewGroup tags = row(sections, 2).findViewById(R.id.find2_tb);
        assertEquals(5, tags.getChildCount());
        click(tags.getChildAt(2));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GoldClassDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("美元与黄金", opened.getStringExtra("gold_title"));
        assertEquals("500020", opened.getStringExtra("gold_channel"));

        // Built from the very Intent that the tag started, so the extras are checked on their way
        // into the screen.
        GoldClassDetailActivity lesson = Robolectric.buildActivity(GoldClassDetailActivity.class, opened).setup().get();
        TextView text = lesson.findViewById(R.id.news_details_tv);
        waitFor(() -> text.getText().toString().contains("本课讲解美元与黄金。"));
        assertEquals("美元与黄金", ((TextView) lesson.findViewById(R.id.title_name)).getText().toString());
        // The body is Spanned text, and its first ImageSpan's source must be the full server URL.
        // The wait after it needs the span's drawable to get a nonzero width once the image has
        // loaded.
        ImageSpan image = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0];
        assertEquals(server.baseUrl() + "/static/thumb.png", image.getSource());
        waitFor(() -> image.getDrawable().getBounds().width() > 0);
    }

    @Test
    public void lessonRetriesAfterAFailureAndAnUnknownChannelShowsNothing() throws Exception {
        // Offline when the screen is created, so the first load fails and shows load_fail_ll. Once
        // online, the retry button reloads the lesson and must hide that panel again.
        online(false);
        GoldClassDetailActivity lesson = lesson("黄金概述", "500001");
        View failed = lesson.findViewById(R.id.load_fail_ll);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        online(true);
        click(lesson.findViewById(R.id.load_fail_btn));
        TextView text = lesson.findViewById(R.id.news_details_tv);
        waitFor(() -> text.getText().toString().contains("本课讲解黄金概述。"));
        assertEquals(View.GONE, failed.getVisibility());

        // a business error (no such lesson) closes the dialog and leaves the page empty
        lesson = lesson("没有的课", "499999");
        // Reads the most recently shown dialog, which is the second lesson's, since that screen
        // was created last.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((TextView) lesson.findViewById(R.id.news_details_tv)).getText().toString());
        assertEquals(View.GONE, lesson.findViewById(R.id.load_fail_ll).getVisibility());
    }

    @Test
    public void encyclopediaAndBeginnerTabsListTheirChannels() throws Exception {
        start();
        // A TabLayout's first child is the strip that holds the tab views, so strip.getChildAt(i)
        // is tab i.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.goldclass_tb)).getChildAt(0);
        assertEquals("贵金属百科", ((TextView) strip.getChildAt(1)).getText().toString());
        click(strip.getChildAt(1));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.goldclass_vp)).getAdapter();
        // Each channel list is reached through the pager's adapter after its tab is clicked. Only
        // the prefix of the first row's title is checked.
        RecyclerView encyclopedia = pages.getItem(1).getView().findViewById(R.id.stickyContentView);
        waitFor(() -> count(encyclopedia) > 0);
        assertTrue(text(encyclopedia, 0, R.id.item_title).startsWith("贵金属百科"));
        click(strip.getChildAt(2));
        RecyclerView beginners = pages.getItem(2).getView().findViewById(R.id.stickyContentView);
        waitFor(() -> count(beginners) > 0);
        assertTrue(text(beginners, 0, R.id.item_title).startsWith("新手入门"));
    }

    @Test
    public void videosPageAndATapPlaysFullScreenUntilThePagePauses() throws Exception {
        start();
        click(segments().getChildAt(1));
        // Six videos on the first page and two on the second. A third pull adds none, shows the
        // no-more toast and leaves the count at eight.
        waitFor(() -> count(videos()) == 6);
        assertEquals("黄金连连看（1）", text(videos(), 0, R.id.video_item_title));
        SmartRefreshLayout refresh = page(VideoFragment.class).findViewById(R.id.live_refresh);
        pullUp(refresh);
        waitFor(() -> count(videos()) == 8);
        pullUp(refresh);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, count(videos()));

        // Called before the tap; the player must then go full screen at once, hold the video link
        // and be preparing.
        onWifi();
        click(row(videos(), 0).findViewById(R.id.video_item_img));
        Jzvd player = main.findViewById(R.id.jz_fullscreen_id);
        assertEquals(Jzvd.SCREEN_WINDOW_FULLSCREEN, player.currentScreen);
        assertEquals(server.baseUrl() + "/video/gold.mp4", player.getCurrentUrl());
        assertEquals(player, JzvdMgr.getCurrentJzvd());
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
        Thread.sleep(400); // the player ignores a release right after going full screen
        // Pausing the activity must release the player: the current player is cleared and the view
        // returns to its normal state.
        controller.pause();
        assertNull(JzvdMgr.getCurrentJzvd());
        assertEquals(Jzvd.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void videosWithoutDataEndTheLoadAndTheNextAsksForThatPageAgain() throws Exception {
        start();
        click(segments().getChildAt(1));
        waitFor(() -> count(videos()) == 6);
        SmartRefreshLayout refresh = page(VideoFragment.class).findViewById(R.id.live_refresh);
        // The same helper as the coin-knowledge test, given false as its flag, the video endpoint
        // path and the eight-row condition.
        pullsWithoutData("/api/ App.Mixed_Cnfol.Sp", refresh, false, () -> count(videos()) == 8);
    }

    @Test
    public void recreatedAsOnARotationTheVideosComeBackAndTheTabShowsTheSchoolAgain() throws Exception {
        start();
        click(segments().getChildAt(1));
        waitFor(() -> count(videos()) == 6);
        // recreate rebuilds MainActivity the way a rotation would. The videos must load again into
        // six rows with the same first title.
        controller.recreate();
        main = controller.get();
        waitFor(() -> count(videos()) == 6);
        assertEquals("黄金连连看（1）", text(videos(), 0, R.id.video_item_title));

        // The main tab selection must survive the recreate at index 4.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.main_tabs)).getSelectedTabPosition());
        ViewGroup content = main.findViewById(R.id.main_content);
        // The last child of main_content is taken as the page now on top. It must hold the school
        // list with its seven sections again.
        View shown = content.getChildAt(content.getChildCount() - 1);
        waitFor(() -> shown.findViewById(R.id.goldclass_item1_recycler) != null
                && count(shown.findViewById(R.id.goldclass_item1_recycler)) == 7);
    }

    @Test
    public void videosRetryAfterAFailureAndAFailedLoadMoreAsksForThatPageAgain() throws Exception {
        // Offline before start, so the video page's first load fails once its segment is clicked.
        // After going online, the retry view reloads it and must be hidden again.
        online(false);
        start();
        click(segments().getChildAt(1));
        View retry = page(VideoFragment.class).findViewById(R.id.all_load_fail_rl);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        online(true);
        click(page(VideoFragment.class).findViewById(R.id.all_load_fail));
        waitFor(() -> count(videos()) == 6);
        assertEquals(View.GONE, retry.getVisibility());

        SmartRefreshLayout refresh = page(VideoFragment.class).findViewById(R.id.live_refresh);
        // A failed load-more shows its toast and must not use up page two: the next online pull
        // still reaches eight rows.
        online(false);
        pullUp(refresh);
        waitFor(() -> "加载失败，请检查网络重试".equals(ShadowToast.getTextOfLatestToast()));
        online(true);
        pullUp(refresh);
        waitFor(() -> count(videos()) == 8);
    }
}
