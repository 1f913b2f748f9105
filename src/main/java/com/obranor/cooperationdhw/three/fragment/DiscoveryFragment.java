/*
 * Shows a web page inside an embedded WebView, with a fixed title and the back button hidden.
 * lazyLoad opens a loading dialog, then configures and loads the page. The client callbacks close
 * the dialog when the page finishes or reports an error. Link clicks are kept out of the WebView;
 * those whose URL contains AppConfig.innerUrl open in AdvOpenActivity instead.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class DiscoveryFragment extends BaseFragment {
    @Bind(R.id.hq_webview)
    WebView webView;
    @Bind(R.id.title_back)
    LinearLayout title_back;
    @Bind(R.id.title_name)
    TextView title_name;
    @Override
    protected void lazyLoad() {
        // The dialog stays up until onPageFinished or onReceivedError dismisses it.
        showLoadingDialog(getActivity());
        // initWebView uses the bound views, so it depends on createContentView having already
        // bound them.
        initWebView();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hq_main, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    private void initWebView(){
        title_back.setVisibility(View.GONE);
        title_name.setText("行情");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy when one exists, even if expired, and goes
        // to the network only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDatabaseEnabled(true);
        // Database and app-cache storage share one directory: the app's files dir with
        // AppConfig.webCacheDir appended as-is. That value must therefore supply its own leading
        // separator.
        String dir = getActivity().getFilesDir().getAbsolutePath()+ AppConfig.webCacheDir;
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);
        settings.setAppCacheEnabled(true);
        // Both client fields are set by their initializers when the fragment is created, so they
        // are ready here.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(AppConfig.hqUrl);
    }
    private com.tencent.smtt.sdk.WebViewClient webViewClient = new com.tencent.smtt.sdk.WebViewClient(){
        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {

        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            dismissLoadingDialog();
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
            dismissLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
            if (url.contains(AppConfig.innerUrl)){
                Intent intent = new Intent(getActivity(), AdvOpenActivity.class);
                intent.putExtra("adv_url", url);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
            // Returning true stops the WebView from loading the URL itself, whether or not an
            // activity was started.
            return true;
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
        }

        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };
}
