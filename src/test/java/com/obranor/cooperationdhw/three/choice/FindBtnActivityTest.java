/*
 * Builds FindBtnActivity from a service, a channel number and a title, then checks paging and
 * article opening on its list. open() fills the screen, list and refresh fields that each test
 * uses. A first page of 10 grows to 12 on pull-up and goes back to 10 on pull-down, and rows open
 * NewsDetailsActivity.
 */
package com.obranor.cooperationdhw.three.choice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.FindBtnActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app starts it: started by an Intent with the extras it reads. */
public class FindBtnActivityTest extends AppTest {

    private FindBtnActivity screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    private void open() {
        Intent intent = new Intent().putExtra("service", "App.Mixed_Silver.Byzx").putExtra("channelNumber", "9")
                .putExtra("title", "现货白银");
        screen = Robolectric.buildActivity(FindBtnActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.live_recycle);
        refresh = screen.findViewById(R.id.live_refresh);
    }

    @Test
    public void pagesTheServiceChannelAndRowsOpenTheArticle() throws Exception {
        open();
        assertEquals("现货白银", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        waitFor(() -> count(list) == 10);
        pullUp(refresh);
        waitFor(() -> count(list) == 12);

        pullDown(refresh);
        // The test waits for the row count and for laid-out children, because the first row's
        // title is read from child 0 next.
        waitFor(() -> count(list) == 10 && list.getChildCount() > 0);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.comment_item_title)).getText().toString();
        click(list.getChildAt(0));
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // urlOf finds the seeded silverNews URL by the title shown in the row.
        assertEquals(urlOf("silverNews", title), article.getStringExtra("news_detail"));
    }

    @Test
    public void aFailedRefreshShowsTheRetryWhichReloads() throws Exception {
        open();
        waitFor(() -> count(list) == 10);
        online(false);
        pullDown(refresh);
        // The retry layout is looked up only after the pull-down; it is visible only once that
        // request has failed.
        View failure = screen.findViewById(R.id.all_load_fail_rl);
        waitFor(() -> failure.getVisibility() == View.VISIBLE);

        online(true);
        click(screen.findViewById(R.id.all_load_fail));
        View progress = screen.findViewById(R.id.all_progress);
        // Once the progress view is gone the reload has finished, and the list must hold a fresh
        // first page of 10 again.
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, failure.getVisibility());
        assertEquals(10, count(list));
    }
}
