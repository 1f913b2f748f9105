package com.obranor.cooperationdhw.three.choice;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.fragment.Kxfragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(6).select();
        click(main.findViewById(R.id.main_tabs));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Kxfragment) {
                page = fragment.getView();
            }
        }
        list = (RecyclerView) page.findViewById(R.id.kx_sskx_recycler);
    }

    private String row(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.live_time)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.live_content)).getText();
    }

    @Test
    public void pagesByMaxidAndReloadsFromTheNewest() throws Exception {
        open();
        SmartRefreshLayout refresh = (SmartRefreshLayout) page.findViewById(R.id.live_refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("12:20:00 亚洲股市早盘普涨", row(0));

        Ui.pullUp(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        Ui.pullUp(refresh);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.getAdapter().getItemCount());

        Ui.pullDown(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("12:20:00 亚洲股市早盘普涨", row(0));
    }

    @Test
    public void failuresShowTheRetryTextWithoutTheDialogAndRetryReloads() throws Exception {
        Object seed = server.seed.remove("liveNews");
        open();
        View retry = page.findViewById(R.id.kx_sskx_tv);
        View progress = page.findViewById(R.id.kx_sskx_progress);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());

        server.seed.put("liveNews", seed);
        click(retry);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        server.seed.remove("liveNews");
        page.findViewById(R.id.kx_refresh_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
    }
}
