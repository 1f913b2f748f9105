/*
 * Robolectric tests of SilverZtDetailActivity, which gets only a topic's url from the seed's
 * silverTopics list and loads the rest from the test server. The first test checks how the seeded
 * topic appears on screen. The summary shows the topic's tabloid text. Each entry of contents
 * becomes a section, and each entry of a section's own contents becomes an article row. Tapping an
 * article row starts NewsDetailsActivity with type "13" and the article's url. The second test
 * starts offline to check that the failure text appears, then goes back online to check that
 * tapping it reloads the sections and hides both the failure and progress views.
 */
package com.obranor.cooperationdhw.three.choice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.AppTest;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.activity.SilverZtDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SilverZtDetailActivityTest extends AppTest {

    private SilverZtDetailActivity screen;

    /** As a row of the picks page's topics opens it. */
    private void open(JSONObject topic) {
        // Only the url is passed, so the screen must fetch the summary and sections itself, which
        // is why the tests wait for them.
        Intent intent = new Intent().putExtra("detail_url", topic.getString("url"));
        screen = Robolectric.buildActivity(SilverZtDetailActivity.class, intent).setup().get();
    }

    private JSONObject topic(int index) {
        // Reads the test server's own seed data, so the expected texts come from the same data the
        // server serves.
        return server.seed.getJSONArray("silverTopics").getJSONObject(index);
    }

    @Test
    public void showsTheSummaryAndSectionsWhoseArticlesOpen() throws Exception {
        JSONObject topic = topic(1);
        open(topic);
        RecyclerView sections = screen.findViewById(R.id.silverzt_detail_recycler);
        // Two rows here means topic 1's contents array has two groups, one section row per group.
        waitFor(() -> sections.getChildCount() == 2);
        assertEquals(topic.getString("tabloid"), text(screen.getWindow().getDecorView(), R.id.silverzt_detail_jj));
        assertEquals("进阶阅读", text(sections.getChildAt(1), R.id.detail_item_bigtitle));
        RecyclerView articles = sections.getChildAt(1).findViewById(R.id.detail_item_recycler);
        // The nested list is checked without waiting because it is filled together with its
        // section row.
        assertEquals(2, articles.getChildCount());
        // contents[1] is the second section, and its contents[1] is the second article, which is
        // the one shown at articles.getChildAt(1).
        JSONObject second = topic.getJSONArray("contents").getJSONObject(1).getJSONArray("contents").getJSONObject(1);
        assertEquals(second.getString("title"), text(articles.getChildAt(1), R.id.detail_item_title));

        click(articles.getChildAt(1));
        // Robolectric records started intents instead of launching them, so the article screen is
        // checked through its intent.
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("13", article.getStringExtra("type"));
        assertEquals(second.getString("url"), article.getStringExtra("news_detail"));
    }

    @Test
    public void theFailureTextRetries() throws Exception {
        JSONObject topic = topic(0);
        // Going offline before open() makes the first load fail.
        online(false);
        open(topic);
        View failure = screen.findViewById(R.id.silverzt_detail_fail);
        waitFor(() -> failure.getVisibility() == View.VISIBLE);

        online(true);
        // The failure text is itself the retry control.
        click(failure);
        RecyclerView sections = screen.findViewById(R.id.silverzt_detail_recycler);
        waitFor(() -> sections.getChildCount() == 2);
        assertEquals(View.GONE, failure.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.silverzt_detail_progress).getVisibility());
    }
}
