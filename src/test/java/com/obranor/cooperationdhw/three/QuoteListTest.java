/*
 * Checks the quote list that HqItemActivity shows, and HqItemFragment shown alone in a plain
 * FragmentActivity. It covers the rows built from the server's seed, the price and range colours
 * chosen by sign, and the loading, failure and retry views. activity() and fragment() both call
 * bind, which stores the root view and the recycler in fields that shown and assertRow read, so
 * one of the two must run first. The activity asks the futures endpoint for four rows. The
 * fragment asks the forex endpoint for three, and its refresh button reloads the list behind a
 * dialog.
 */
package com.obranor.cooperationdhw.three;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obranor.cooperationdhw.three.activity.HqItemActivity;
import com.obranor.cooperationdhw.three.fragment.HqItemFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuoteListTest extends AppTest {

    /**
     * Decor view of the activity or the fragment's own view; the progress and failure views are
     * looked up under it.
     */
    private View root;
    private RecyclerView list;

    private void bind(View view) {
        root = view;
        list = root.findViewById(R.id.hq_item_recycler);
    }

    private HqItemActivity activity() {
        HqItemActivity screen = Robolectric.buildActivity(HqItemActivity.class, new Intent()).setup().get();
        bind(screen.getWindow().getDecorView());
        return screen;
    }

    /** HqItemFragment, which nothing in the app hosts, in a plain activity. */
    private void fragment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HqItemFragment page = new HqItemFragment();
        // commitNow runs the transaction at once, so the fragment's view exists when bind reads
        // it; a plain commit would leave getView null at that point.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        bind(page.getView());
    }

    /**
     * Returns VISIBLE, INVISIBLE or GONE; a missing id throws a NullPointerException instead of
     * failing an assertion.
     */
    private int shown(int id) {
        return root.findViewById(id).getVisibility();
    }

    /** Row i as "name key price range" and its price and range colours. */
    private void assertRow(int i, String text, int priceColour, int rangeColour) {
        // getChildAt counts laid-out rows, so i matches the data position only while the list is
        // not scrolled.
        View row = list.getChildAt(i);
        TextView price = row.findViewById(R.id.hq_f_item_item_zxj);
        TextView range = row.findViewById(R.id.hq_f_item_item_zdf);
        assertEquals(text, ((TextView) row.findViewById(R.id.hq_f_item_item_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.hq_f_item_item_code)).getText() + " " + price.getText() + " " + range.getText());
        // The colours are compared as resolved ints, so the check follows the colour values, not
        // the resource ids.
        assertEquals(ContextCompat.getColor(row.getContext(), priceColour), price.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(row.getContext(), rangeColour), range.getCurrentTextColor());
    }

    @Test
    public void activityListsTheFuturesColouredByRiseAndFall() throws Exception {
        activity();
        assertEquals("行情", ((TextView) root.findViewById(R.id.title_name)).getText().toString());
        // Waiting for four laid-out children also waits for the request and the layout pass.
        waitFor(() -> list.getChildCount() == 4);
        assertTrue(server.requests().contains("/api/ App.Mixed_Hq.Sina_qh"));
        assertEquals(View.GONE, shown(R.id.all_progress_ll));
        // A positive range such as 1.12 paints both texts find_sel, a negative one find_nor, and
        // 0.00 text_main. Row 2 shows that the two can differ: its range of 0.25 is find_sel while
        // its price is find_nor, so the price colour is not taken from the range alone.
        assertRow(0, "沪银主连 AG0 7452 1.12", R.color.find_sel, R.color.find_sel);
        assertRow(1, "沪金主连 AU0 558.16 -0.63", R.color.find_nor, R.color.find_nor);
        assertRow(2, "沪铜主连 CU0 78420 0.25", R.color.find_nor, R.color.find_sel);
        assertRow(3, "燃油主连 FU0 2986 0.00", R.color.text_main, R.color.text_main);
    }

    @Test
    public void fragmentListsTheForexAndItsRefreshButtonReloads() throws Exception {
        fragment();
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(server.requests().contains("/api/ App.Mixed_Fx168.Hq"));
        assertRow(0, "欧元美元 EURUSD 1.0857 0.23", R.color.find_sel, R.color.find_sel);
        assertRow(1, "美元日元 USDJPY 150.94 -0.45", R.color.find_nor, R.color.find_nor);

        // Seed entry 4 is the EURUSD row, first in the fragment's list; changing it shows whether
        // the refresh really fetches again.
        JSONObject eur = server.seed.getJSONArray("quotes").getJSONObject(4);
        eur.put("tradePrice", "1.0801");
        eur.put("range", "-0.29");
        root.findViewById(R.id.hq_sx).performClick();
        // The refresh shows a dialog at once and dismisses it when the reload ends.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
        assertRow(0, "欧元美元 EURUSD 1.0801 -0.29", R.color.find_nor, R.color.find_nor);
        // Still three rows, so a refresh replaces the list rather than adding to it.
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void aFailureShowsTheRetryViewWhichReloads() throws Exception {
        // Going offline before the screen is built makes the first load fail.
        online(false);
        activity();
        waitFor(() -> shown(R.id.all_load_fail_rl) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.all_progress_ll));
        assertEquals(0, list.getChildCount());
        online(true);
        // The retry hides the failure view and shows progress at once, before the request answers.
        root.findViewById(R.id.all_load_fail).performClick();
        assertEquals(View.VISIBLE, shown(R.id.all_progress_ll));
        assertEquals(View.GONE, shown(R.id.all_load_fail_rl));
        waitFor(() -> list.getChildCount() == 4);
        assertEquals(View.GONE, shown(R.id.all_progress_ll));
    }

    @Test
    public void fragmentFailuresCloseTheRefreshDialogAndALaterSuccessHidesTheRetryView() throws Exception {
        online(false);
        fragment();
        waitFor(() -> shown(R.id.all_load_fail_rl) == View.VISIBLE);
        // A refresh that fails must still dismiss its dialog, and the failure view stays up.
        click(root.findViewById(R.id.hq_sx));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
        assertEquals(View.VISIBLE, shown(R.id.all_load_fail_rl));

        root.findViewById(R.id.all_load_fail).performClick();
        assertEquals(View.VISIBLE, shown(R.id.all_progress_ll));
        assertEquals(View.GONE, shown(R.id.all_load_fail_rl));
        // A retry that fails again returns to the failure view with the progress view hidden.
        waitFor(() -> shown(R.id.all_load_fail_rl) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.all_progress_ll));

        online(true);
        click(root.findViewById(R.id.hq_sx));
        waitFor(() -> list.getChildCount() == 3);
        // A later success hides the failure view, so this happens on any successful load, not only
        // the first one.
        assertEquals(View.GONE, shown(R.id.all_load_fail_rl));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
