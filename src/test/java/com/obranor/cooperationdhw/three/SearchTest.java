/*
 * Tests SearchActivity with its saved search terms, and SearchResultActivity, which lists stored
 * news whose titles hold the term or, when started without a term, the viewing history. searchFor
 * types a term and sends Enter to the field; this starts SearchResultActivity with the trimmed
 * term in searchTitle and saves the term. The second test fills the local News store by opening
 * the home page twice. It then searches, opens an article so that it enters the history, and
 * checks the history screen.
 */
package com.obranor.cooperationdhw.three;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.activity.SearchActivity;
import com.obranor.cooperationdhw.three.activity.SearchResultActivity;
import com.obranor.cooperationdhw.three.base.MyApplication;
import com.obranor.cooperationdhw.three.bean.dao.News;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private SearchActivity search;

    private void openSearch() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * The history list belongs to the current SearchActivity, so it is looked up again after each
     * openSearch.
     */
    private RecyclerView terms() {
        return search.findViewById(R.id.search_history_recycler);
    }

    private void searchFor(String term) {
        ((EditText) search.findViewById(R.id.search_ec)).setText(term);
        // Only a key-down event is sent, which is enough to start the search.
        search.findViewById(R.id.search_ec).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static RecyclerView results(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.live_recycle);
        // Runs pending main-looper work so the rows are laid out before they are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void searchKeySavesTheTermAndPastTermsSearchAgainUntilCleared() {
        openSearch();
        // With no saved terms the history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.search_history_rl).getVisibility());
        // Text of only spaces counts as empty: it shows a toast and starts no activity.
        searchFor("  ");
        assertEquals("请输入需要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(started(search));

        searchFor(" 行情 ");
        Intent results = started(search);
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("行情", results.getStringExtra("searchTitle"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_rl).getVisibility());
        // The term is saved, and the block becomes visible at once on the same screen.
        assertEquals(1, count(terms()));

        // A new SearchActivity reads the saved term back, so terms outlive the screen that saved
        // them.
        openSearch();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each history row fills the list's width.
        assertEquals(terms().getWidth(), terms().getChildAt(0).getWidth());
        click(terms().getChildAt(0).findViewById(R.id.history_item));
        assertEquals("行情", started(search).getStringExtra("searchTitle"));
        // Clearing empties the list at once, and a fresh screen hides the block again.
        click(search.findViewById(R.id.search_clear_history));
        assertEquals(0, count(terms()));
        openSearch();
        assertEquals(View.GONE, search.findViewById(R.id.search_history_rl).getVisibility());
    }

    @Test
    public void resultsListTheStoredNewsWithTheTermAndTheViewingHistory() throws Exception {
        // The home screen is opened twice and shows the same ten titles each time; the store still
        // holds ten, so a title already stored is not added again.
        for (int i = 0; i < 2; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager pager = main.findViewById(R.id.home_vp);
            View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            waitFor(() -> count(page.findViewById(R.id.stickyContentView)) == 10);
        }
        // the home list stores each title it shows once
        assertEquals(10, MyApplication.getInstance().getDaoSession().loadAll(News.class).size());

        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("searchTitle", "行情")).setup().get();
        assertEquals("行情", ((TextView) found.findViewById(R.id.title_name)).getText().toString());
        RecyclerView list = results(found);
        // Two of the ten stored titles contain the term.
        assertEquals(2, count(list));
        assertEquals("现货白银行情回顾（7）", ((TextView) list.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.vp_item));
        Intent article = started(found);
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // An article opened from the results carries type "14" and the address of its page on the
        // server.
        assertEquals("14", article.getStringExtra("type"));
        assertEquals(server.baseUrl() + "/news/2.html", article.getStringExtra("news_detail"));

        // the article read is listed in the viewing history, which opens its page in the web screen
        Robolectric.buildActivity(NewsDetailsActivity.class, article).setup();
        // Started without searchTitle, the screen shows the viewing history under its own title.
        SearchResultActivity history = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        assertEquals("历史纪录", ((TextView) history.findViewById(R.id.title_name)).getText().toString());
        list = results(history);
        // Only the article that was opened is listed, not the ones that were merely shown.
        assertEquals(1, count(list));
        assertEquals("现货白银行情回顾（2）", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.vp_item));
        Intent web = started(history);
        assertEquals(AdvOpenActivity.class.getName(), web.getComponent().getClassName());
        // From the history the article opens in AdvOpenActivity labelled "详情" rather than in
        // NewsDetailsActivity.
        assertEquals("详情", web.getStringExtra("Content"));
        assertTrue(pageOpenedBy(web).contains("本文介绍现货白银的行情回顾"));
    }
}
