/*
 * Opens NewsDetailsActivity with the same extras its starters send. It checks the body request
 * each type chooses, image loading in the body, the viewing history kept through the DAO session,
 * per-user favourites and the load-failure paths. open() builds a fresh activity on every call, so
 * a test can open several articles in turn while history and preferences persist between them.
 * Article rows come from the server's "silverNews" seed. Favourites are asserted on the
 * title_right view's selected state and also on the seed's "favourites" array and the SCNUM count.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.LoginActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.base.MyApplication;
import com.obranor.cooperationdhw.three.bean.dao.SeeHistory;
import com.obranor.cooperationdhw.three.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screen, opened as its starters open it (news_detail, type, title, url, sc_time, other, state). */
public class NewsDetailsTest extends AppTest {

    private NewsDetailsActivity screen;

    /**
     * Returns the live seed object, so a put on it, such as the id set in the first test, changes
     * what the server serves.
     */
    private JSONObject article(int i) {
        return server.seed.getJSONArray("silverNews").getJSONObject(i);
    }

    private void open(String type, String newsDetail, String title) {
        // The url extra names a fixed host, but the history test expects the kept URL to start
        // with server.baseUrl(), so this host never reaches the history.
        Intent intent = new Intent().putExtra("news_detail", newsDetail).putExtra("type", type)
                .putExtra("title", title).putExtra("url", "http://app.example/app/index/index/article?url=" + newsDetail)
                .putExtra("sc_time", "12月06日 10:00:00").putExtra("other", "").putExtra("state", "1");
        screen = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    private TextView body() {
        return screen.findViewById(R.id.news_details_tv);
    }

    private View favourite() {
        return screen.findViewById(R.id.title_right);
    }

    /**
     * Reads 0 when no count has been stored.
     */
    private int scNum() {
        return Preferences.getInstance().getInt(Preferences.PrefKey.SCNUM, 0);
    }

    @Test
    public void eachTypeLoadsItsBodyByItsRequestWithImages() throws Exception {
        JSONObject row = article(0);
        row.put("id", "77");
        // Each pair is a type and the request path the screen must send for it; each path is
        // checked against server.requests() with contains.
        String[][] types = {{"1", "/index.php/Home/interface4/fxstreet_acticle"}, {"2", "/index.php/Home/interface4/cngold_acticle"},
                {"3", "/index.php/Home/interface4/fx168_acticle"}, {"7", "/index.php/Home/interface4/ths_acticle"},
                {"9", "/api/ App.Mixed_Cnfol.Article"}, {"10", "/api/ App.Mixed_Cnfol.Bk"},
                {"11", "/index.php/Home/interface5/cnfol_jyb"}, {"13", "/api/ App.Mixed_Silver.Acticle"},
                {"14", "/api/ App.Mixed_Silver.Byzx"}};
        for (String[] type : types) {
            // Type 3 is given the row's id, set to "77" above, in place of its url; every other
            // type gets the url.
            open(type[0], type[0].equals("3") ? "77" : row.getString("url"), row.getString("title"));
            waitFor(() -> body().getText().toString().contains("本文介绍现货白银的价格走势"));
            assertTrue(type[0], server.requests().contains(type[1]));
            // The latest dialog must be dismissed once each body has loaded.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Only the last body opened in the loop, type 14, is searched for image spans, and it must
        // hold exactly one.
        ImageSpan[] images = ((Spanned) body().getText()).getSpans(0, body().length(), ImageSpan.class);
        assertEquals(1, images.length);
        // Waits until the span's drawable has a non-zero height, which the text alone would not
        // show.
        waitFor(() -> images[0].getDrawable().getBounds().height() > 0);

        // the banner's article (type 7), as HomeFragment opens it
        JSONObject banner = server.seed.getJSONArray("banners").getJSONObject(0);
        open("7", banner.getString("url"), banner.getString("title"));
        waitFor(() -> body().getText().toString().startsWith(banner.getString("title")));
    }

    @Test
    public void recordsEachTitleOnceInTheViewingHistory() {
        open("14", article(0).getString("url"), article(0).getString("title"));
        open("14", article(0).getString("url"), article(0).getString("title"));
        open("14", article(1).getString("url"), article(1).getString("title"));
        List<SeeHistory> history = MyApplication.getInstance().getDaoSession().loadAll(SeeHistory.class);
        // Two opens of article 0 and one of article 1 leave two rows, so a repeated title is not
        // stored a second time.
        assertEquals(2, history.size());
        assertEquals(article(0).getString("title"), history.get(0).getTitle());
        // the page kept is on the server that the setting names
        assertEquals(server.baseUrl() + "/app/index/index/article?url=" + article(0).getString("url"), history.get(0).getUrl());
        // The created time is the sc_time extra exactly as passed, not the time of viewing.
        assertEquals("12月06日 10:00:00", history.get(0).getCreatedTime());
    }

    @Test
    public void favouriteAsksForLoginThenAddsAndRemovesPerUser() throws Exception {
        String title = article(0).getString("title");
        open("14", article(0).getString("url"), title);
        click(favourite());
        // A guest's tap starts LoginActivity and sends no Add request.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.requests().contains("/api/ App.Comment_CollectCURD.Add"));

        loggedIn();
        // the user keeps this article: it shows as kept once 10062 answers, and is removed by the
        // id that 10062 gave (waiting for the kept state first keeps that reply out of the taps' way)
        JSONArray kept = server.seed.getJSONArray("favourites");
        // Clearing the array first makes the seeded entry the only favourite, so the later size
        // and emptiness checks count only this test's changes.
        kept.clear();
        kept.add(new JSONObject().fluentPut("id", "7").fluentPut("userid", "1").fluentPut("title", title));
        // SCNUM starts at 1 to match the one seeded favourite, so its drop to 0 and its return to
        // 1 can be asserted.
        Preferences.getInstance().putInt(Preferences.PrefKey.SCNUM, 1);
        open("14", article(0).getString("url"), title);
        waitFor(() -> favourite().isSelected());
        click(favourite());
        waitFor(() -> !favourite().isSelected());
        // Removing the favourite deletes the seed entry and lowers SCNUM by one; keeping it again
        // adds one entry for user "1" under the article's title.
        assertTrue(kept.isEmpty());
        assertEquals(0, scNum());
        click(favourite());
        waitFor(() -> favourite().isSelected());
        assertEquals(1, scNum());
        assertEquals(1, kept.size());
        assertEquals(title, kept.getJSONObject(0).getString("title"));
        assertEquals("1", kept.getJSONObject(0).getString("userid"));
    }

    @Test
    public void retryButtonLoadsTheBodyAfterAFailure() throws Exception {
        // With the network off, the body fails, the load_fail_ll panel appears and the latest
        // dialog is no longer showing.
        online(false);
        open("14", article(0).getString("url"), article(0).getString("title"));
        View failed = screen.findViewById(R.id.load_fail_ll);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        online(true);
        // Tapping retry once back online loads the body and hides the failure panel again.
        click(screen.findViewById(R.id.load_fail_btn));
        waitFor(() -> body().getText().toString().contains("本文介绍现货白银的价格走势"));
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void aRefusedBodyEndsTheLoadingDialog() throws Exception {
        // A 404 on the body path that open("14", ...) uses must still dismiss the loading dialog.
        server.noData("/api/ App.Mixed_Silver.Byzx", 404);
        open("14", article(0).getString("url"), article(0).getString("title"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
