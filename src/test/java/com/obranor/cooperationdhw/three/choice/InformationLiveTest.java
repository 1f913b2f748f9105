/*
 * Builds InformationLive and checks its list of news flashes across pull-ups, pull-downs, failures
 * and empty replies. open() sets the screen, list and refresh fields that each test reads. A first
 * page of 10 grows to 13 on pull-up, and a reload always returns to 10 with 亚洲股市早盘普涨 first.
 * Failures show all_load_fail_rl, and a later good reply hides it.
 */
package com.obranor.cooperationdhw.three.choice;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.InformationLive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class InformationLiveTest extends AppTest {

    private InformationLive screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    private void open() {
        screen = Robolectric.buildActivity(InformationLive.class).setup().get();
        list = screen.findViewById(R.id.live_recycle);
        refresh = screen.findViewById(R.id.live_refresh);
    }

    private String firstTitle() {
        // Reads child 0, the first row that is laid out, not a row found by its adapter position.
        return ((TextView) list.getChildAt(0).findViewById(R.id.live_content)).getText().toString();
    }

    @Test
    public void showsTheFlashesAndPagesByMaxid() throws Exception {
        open();
        assertEquals("资讯直播", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        waitFor(() -> count(list) == 10);
        assertEquals("亚洲股市早盘普涨", firstTitle());
        pullUp(refresh);
        waitFor(() -> count(list) == 13);
        pullDown(refresh);
        waitFor(() -> count(list) == 10);
        assertEquals("亚洲股市早盘普涨", firstTitle());
    }

    @Test
    public void aFailedLoadMoreShowsTheRetryTextWhichReloadsFromTheNewest() throws Exception {
        open();
        waitFor(() -> count(list) == 10);
        online(false);
        pullUp(refresh);
        View failure = screen.findViewById(R.id.all_load_fail_rl);
        waitFor(() -> failure.getVisibility() == View.VISIBLE);

        online(true);
        click(screen.findViewById(R.id.all_load_fail));
        // The retry view is hidden as soon as it is tapped, before the reply, while a loading
        // dialog covers the reload.
        assertEquals(View.GONE, failure.getVisibility());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog is taken right after the tap, which is the one the retry opened.
        waitFor(() -> !loading.isShowing());
        assertEquals(10, count(list));
        assertEquals("亚洲股市早盘普涨", firstTitle());
        // the footer was let go, so the next pull-up loads again
        pullUp(refresh);
        waitFor(() -> count(list) == 13);
    }

    @Test
    public void aFailedOrEmptyRefreshEndsItsSpinnerAndTheNextReplyHidesTheFailure() throws Exception {
        open();
        waitFor(() -> count(list) == 10);
        View failure = screen.findViewById(R.id.all_load_fail_rl);
        online(false);
        // A failed pull-down shows the retry layout and still ends its spinner with 刷新完成.
        pullDown(refresh);
        waitFor(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals("刷新完成", header(refresh));
        online(true);
        // A 200 reply without data must end the refresh too. server.reset() then restores normal
        // replies for the last pull-down.
        server.noData("/index.php/Home/Interface/liveNews", 200);
        pullDown(refresh);
        waitFor(() -> "刷新完成".equals(header(refresh)));
        server.reset();
        pullDown(refresh);
        waitFor(() -> "刷新完成".equals(header(refresh)));
        assertEquals(View.GONE, failure.getVisibility());
        assertEquals(10, count(list));
    }
}
