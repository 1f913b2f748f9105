/*
 * Tests the web-based quote page shown in MainActivity's quote tab (DiscoveryFragment) and in
 * HqActivity; both hold a WebView inside the hq_webview container. bind keeps the root view, that
 * WebView and its Robolectric shadow, and client() returns the WebViewClient the screen installed.
 * Robolectric loads no real page, so the tests call onPageFinished, onReceivedError and
 * shouldOverrideUrlLoading themselves. They fetch the served page with OkHttp to get its real
 * links. The tab sends quote-detail links to AdvOpenActivity, while HqActivity consumes every link
 * without starting anything.
 */
package com.obranor.cooperationdhw.three;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.activity.HqActivity;
import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.fragment.DiscoveryFragment;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuotesPageTest extends AppTest {

    private View root;
    private ShadowWebView web;
    private WebView inner;

    /** Opens MainActivity's 行情 tab (DiscoveryFragment). */
    private MainActivity quotesTab() {
        MainActivity main = mainOnTab(2).get();
        bind(fragment(main, DiscoveryFragment.class).getView());
        return main;
    }

    private HqActivity hqActivity() {
        HqActivity hq = Robolectric.buildActivity(HqActivity.class).setup().get();
        bind(hq.getWindow().getDecorView());
        return hq;
    }

    private void bind(View view) {
        root = view;
        // The WebView is the first child of the hq_webview container, not the container itself.
        inner = (WebView) ((ViewGroup) root.findViewById(R.id.hq_webview)).getChildAt(0);
        web = shadowOf(inner);
    }

    private WebViewClient client() {
        return web.getWebViewClient();
    }

    /**
     * A blocking OkHttp call made from the test thread; it returns only once the server has
     * answered.
     */
    private static Response get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    /**
     * Collects every double-quoted href value in page order, so links.get(0) is the first link on
     * the page; single-quoted or unquoted hrefs are not matched.
     */
    private static List<String> links(String html) {
        List<String> links = new ArrayList<>();
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            links.add(m.group(1));
        }
        return links;
    }

    @Test
    public void quotesTabLoadsTheServersPageAndOpensItsQuoteLinksInTheWebScreen() throws Exception {
        MainActivity main = quotesTab();
        // The loading dialog is already showing after setup and stays up until the client is told
        // the page finished.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("行情", ((TextView) root.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.title_back).getVisibility());
        assertEquals(server.baseUrl() + "/hq/index.html", web.getLastLoadedUrl());
        // The loaded address equals both the server's /hq/index.html and AppConfig.hqUrl, so the
        // config points at the test server.
        assertEquals(AppConfig.hqUrl, web.getLastLoadedUrl());

        String page = get(web.getLastLoadedUrl()).body().string();
        assertTrue(page.contains("沪银主连") && page.contains("欧元美元") && page.contains("美国原油"));
        // This call stands in for the WebView finishing the load.
        client().onPageFinished(inner, web.getLastLoadedUrl());
        assertFalse(dialog.isShowing());

        List<String> links = links(page);
        String quote = links.get(0);
        // The first link is a quote detail on the server and the last lies outside
        // AppConfig.innerUrl, which gives one case for each branch below.
        String other = links.get(links.size() - 1);
        assertEquals(server.baseUrl() + "/hq/detail?key=AG0", quote);
        assertFalse(other.contains(AppConfig.innerUrl));
        // Returning true keeps the WebView from loading the link; the quote link instead starts
        // AdvOpenActivity with the URL in adv_url and type "2".
        assertTrue(client().shouldOverrideUrlLoading(inner, quote));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvOpenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(quote, next.getStringExtra("adv_url"));
        assertEquals("2", next.getStringExtra("type"));
        // The outside link is consumed too but starts nothing, so it is dropped.
        assertTrue(client().shouldOverrideUrlLoading(inner, other));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void futuresPageOpensHqActivityWhichLoadsThePageAndKeepsItsLinks() throws Exception {
        MainActivity main = mainOnTab(5).get();
        click(main.findViewById(R.id.kd_hq));
        assertEquals(HqActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        HqActivity hq = hqActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("行情", ((TextView) root.findViewById(R.id.title_name)).getText().toString());
        assertEquals(AppConfig.hqUrl, web.getLastLoadedUrl());
        client().onPageFinished(inner, web.getLastLoadedUrl());
        assertFalse(dialog.isShowing());

        // In HqActivity every link on the page is consumed, and the null check after the loop
        // shows none of them started an activity.
        for (String link : links(get(AppConfig.hqUrl).body().string())) {
            assertTrue(client().shouldOverrideUrlLoading(inner, link));
        }
        assertNull(shadowOf(hq).getNextStartedActivity());
        click(root.findViewById(R.id.title_back));
        assertTrue(hq.isFinishing());
    }

    @Test
    public void aFailedLoadClosesTheDialogOnBothScreens() {
        quotesTab();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Even with a null request and null error, the callback closes the dialog.
        client().onReceivedError(inner, null, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Building HqActivity rebinds the shared fields, so the second client() belongs to
        // HqActivity, not to the tab.
        hqActivity();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client().onReceivedError(inner, null, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
