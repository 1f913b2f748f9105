/*
 * Opens the live-news page as MainActivity's 快讯 tab and checks its list of flashes. It checks
 * paging, empty and failed replies, and the two retry paths. open() sets the page and list fields
 * used by the tests. A first page of 10 grows to 13, and the next pull-up finds nothing. Failures
 * show the kx_sskx_tv text instead of rows.
 */
package com.obranor.cooperationdhw.three.choice;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.fragment.Kxfragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KxfragmentTest extends AppTest {

    private View page;
    private RecyclerView list;

    /** The live news page as the app shows it: MainActivity's 快讯 tab. */
    private void open() {
        // Tab 6 is 快讯. fragment() is not null-checked here, so a missing page fails with a
        // NullPointerException.
        page = fragment(mainOnTab(6).get(), Kxfragment.class).getView();
        list = page.findViewById(R.id.kx_sskx_recycler);
    }

    private String row(int position) {
        // The holder is null for a position that is not laid out, so only visible rows such as 0
        // can be read.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row reads as time, a space, then the content, for example 12:20:00 亚洲股市早盘普涨.
        return ((TextView) holder.itemView.findViewById(R.id.live_time)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.live_content)).getText();
    }

    @Test
    public void pagesByMaxidAndReloadsFromTheNewest() throws Exception {
        open();
        SmartRefreshLayout refresh = page.findViewById(R.id.live_refresh);
        waitFor(() -> count(list) == 10);
        assertEquals("12:20:00 亚洲股市早盘普涨", row(0));

        pullUp(refresh);
        waitFor(() -> count(list) == 13);
        pullUp(refresh);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The empty pull-up shows the toast and leaves the 13 rows as they were.
        assertEquals(13, count(list));

        pullDown(refresh);
        waitFor(() -> count(list) == 10);
        assertEquals("12:20:00 亚洲股市早盘普涨", row(0));
    }

    @Test
    public void aFailedPullDownAndAPullUpWithoutDataEnd() throws Exception {
        open();
        SmartRefreshLayout refresh = page.findViewById(R.id.live_refresh);
        waitFor(() -> count(list) == 10);
        online(false);
        pullDown(refresh);
        // Offline, the pull-down still ends its header with 刷新完成.
        waitFor(() -> "刷新完成".equals(header(refresh)));
        online(true);
        server.noData("/index.php/Home/Interface/liveNews", 200);
        pullUp(refresh);
        // An empty 200 reply ends the pull-up with 加载完成 in the footer.
        waitFor(() -> "加载完成".equals(footer(refresh)));
    }

    @Test
    public void failuresShowTheRetryTextWithoutTheDialogAndRetryReloads() throws Exception {
        // Going offline before open() makes the very first load fail. That shows the retry text,
        // with the progress view hidden.
        online(false);
        open();
        View retry = page.findViewById(R.id.kx_sskx_tv);
        View progress = page.findViewById(R.id.kx_sskx_progress);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());

        online(true);
        click(retry);
        waitFor(() -> count(list) == 10);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        online(false);
        // The refresh text shows a dialog at once, and the failed reply closes it again when it
        // brings back the retry text.
        page.findViewById(R.id.kx_refresh_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
    }
}
