/*
 * Robolectric tests of the web screen AdvOpenActivity. Each test opens the screen with an intent
 * that carries a URL on the stub server, a type and a title. It then checks the loaded URL, the
 * title bar, back handling, retry, intent links and sharing, through the shadow of the platform
 * WebView inside the X5 one.
 */
package com.obranor.cooperationdhw.three;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdvOpenActivityTest extends AppTest {

    private AdvOpenActivity screen;
    private ShadowWebView web;

    /**
     * Rebuilds the screen and the shadow on every call, so a test can open the screen several
     * times.
     */
    private void open(String type, String content) {
        String url = server.baseUrl() + "/web/notice.html";
        Intent intent = new Intent().putExtra("adv_url", url).putExtra("type", type).putExtra("Content", content);
        screen = Robolectric.buildActivity(AdvOpenActivity.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView x5 = screen.findViewById(R.id.webView);
        // The X5 view wraps a platform WebView as its first child; that child's shadow records
        // loads, reloads and back steps.
        web = shadowOf((WebView) x5.getChildAt(0));
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.title_name)).getText().toString();
    }

    @Test
    public void loadsTheUrlUnderItsContentTitleOrThePagesTitle() {
        // A given Content is the title both before and after the page finishes.
        open(null, "公告");
        String url = server.baseUrl() + "/web/notice.html";
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("公告", title());
        finishLoading(url);
        assertEquals("公告", title());

        open(null, null);
        finishLoading(url);
        // Robolectric's web view gives the loaded url as the page's title
        assertEquals(url, title());
    }

    /**
     * Robolectric never finishes a page on its own, so the client's onPageFinished is called by
     * hand.
     */
    private void finishLoading(String url) {
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.webView)).getChildAt(0);
        web.getWebViewClient().onPageFinished(view, url);
    }

    @Test
    public void backClosesTheScreenButType4GoesBackInThePageFirst() {
        open("4", null);
        // With type 4 and history to go back to, the back button steps back in the page and the
        // screen stays open.
        web.setCanGoBack(true);
        click(screen.findViewById(R.id.title_back));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        web.setCanGoBack(false);
        // With no history left, the back key takes no step back.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        click(screen.findViewById(R.id.title_back));
        assertTrue(screen.isFinishing());

        open(null, null);
        // Without type 4, the back button closes the screen even when the page has history.
        web.setCanGoBack(true);
        click(screen.findViewById(R.id.title_back));
        assertEquals(0, web.getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void retryReloadsAndType3LoadsTheAlternateUrl() {
        open(null, null);
        click(screen.findViewById(R.id.load_fail_btn));
        assertEquals(1, web.getReloadInvocations());

        // With type 3, the retry loads the URL stored under ALTERNATEURL.
        Preferences.getInstance().putString(Preferences.PrefKey.ALTERNATEURL, server.baseUrl() + "/web/notice2.html");
        open("3", null);
        click(screen.findViewById(R.id.load_fail_btn));
        assertEquals(server.baseUrl() + "/web/notice2.html", web.getLastLoadedUrl());
    }

    @Test
    public void anIntentLinkOpensTheIntentThatItDescribes() {
        open(null, null);
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.webView)).getChildAt(0);
        String link = "intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;end";
        // The client claims the link and starts the intent it describes, with the scheme, path and
        // package taken from the link.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, link));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("zxing://scan/", next.getDataString());
        assertEquals("com.google.zxing.client.android", next.getPackage());
    }

    @Test
    public void shareHandsTheUrlToTheChooser() {
        open(null, null);
        // Clicking title_search wraps a send intent that carries the page URL in a chooser.
        click(screen.findViewById(R.id.title_search));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.baseUrl() + "/web/notice.html"));
    }
}
