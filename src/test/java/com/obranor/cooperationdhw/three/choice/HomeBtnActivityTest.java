/*
 * Builds HomeBtnActivity the way the picks page's shortcuts do, from a channel number and a title.
 * It checks its list, the article Intent and paging through failures and empty replies. open()
 * sets the screen and list fields used by every test. Channel 20 serves 3 rows. Channel 9 serves
 * 10, then 2 more, then nothing.
 */
package com.obranor.cooperationdhw.three.choice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.HomeBtnActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeBtnActivityTest extends AppTest {

    private HomeBtnActivity screen;
    private RecyclerView list;

    /** As the picks page's shortcuts open it. */
    private void open(String channel, String title) {
        Intent intent = new Intent().putExtra("channelNumber", channel).putExtra("title", title);
        screen = Robolectric.buildActivity(HomeBtnActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.live_recycle);
    }

    @Test
    public void listsTheChannelWhoseRowsOpenTheArticle() throws Exception {
        open("20", "白银问答");
        assertEquals("白银问答", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        // The number of children is enough here because all 3 rows fit on the screen.
        waitFor(() -> list.getChildCount() == 3);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.comment_item_title)).getText().toString();
        click(list.getChildAt(0));
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // Articles opened from here carry type 14, the row's title, and the seeded URL found by
        // that title.
        assertEquals("14", article.getStringExtra("type"));
        assertEquals(title, article.getStringExtra("title"));
        assertEquals(urlOf("silverNews", title), article.getStringExtra("news_detail"));
    }

    @Test
    public void aFailedPageIsAskedAgainAndAnEmptyPageEndsTheList() throws Exception {
        open("9", "现货白银");
        SmartRefreshLayout refresh = screen.findViewById(R.id.live_refresh);
        waitFor(() -> count(list) == 10);
        online(false);
        pullUp(refresh);
        // The failed pull-up shows only a toast. The next pull-up still reaches 12, so the same
        // page was asked for again.
        waitFor(() -> "网络有点问题，请检查后重试".equals(ShadowToast.getTextOfLatestToast()));

        online(true);
        pullUp(refresh);
        waitFor(() -> count(list) == 12);
        pullUp(refresh);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        pullDown(refresh);
        // A pull-down after the list has ended goes back to a first page of 10.
        waitFor(() -> count(list) == 10);
    }

    @Test
    public void aReplyWithoutDataEndsThePullAndThePageIsAskedAgain() throws Exception {
        open("9", "现货白银");
        SmartRefreshLayout refresh = screen.findViewById(R.id.live_refresh);
        waitFor(() -> count(list) == 10);
        // The helper gets the Byzx path, this refresh layout, true, and the condition that the
        // page asked for again brings the list to 12.
        pullsWithoutData("/api/ App.Mixed_Silver.Byzx", refresh, true, () -> count(list) == 12);
    }
}
