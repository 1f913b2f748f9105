/*
 * Shows a market page in an embedded web view under a fixed title. onCreate opens the loading
 * dialog, and initWebView configures the view and loads AppConfig.hqUrl. The dialog closes on
 * whichever comes first: progress of exactly 70, the page finishing, or a load error. Links
 * clicked inside the page are not followed.
 */
package com.obranor.cooperationdhw.three.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 行情
 */

public class HqActivity extends BaseActivity {
    @Bind(R.id.hq_webview) WebView webView;
    @Bind(R.id.title_name)TextView title_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_main);
        ButterKnife.bind(this);
        showLoadingDialog(this);
        initWebView();
    }

    private void initWebView() {
        title_name.setText("行情");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // With a connection, the cache follows normal HTTP rules. Offline, cached copies are used
        // even when stale, and the network is tried only when no copy exists.
        if (NetworkUtils.isNetworkAvailable(this)){
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.loadUrl(AppConfig.hqUrl);
    }
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//点击跳转
            // Returning true tells the view that the app has handled the URL. Nothing else is
            // done, so the page stays where it is.
            return true;
        }       //页面开始
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }       //页面加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoadingDialog();
        }      //网络错误
        @Override
        public void onReceivedError(WebView view, WebResourceRequest
                request, WebResourceError error) {
            // Errors also close the dialog, so a failed load does not leave it showing.
            dismissLoadingDialog();
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a report of exactly 70 matches. If progress is reported as 65 and then 80, this
            // branch is skipped and onPageFinished closes the dialog instead.
            if(newProgress==70){
                dismissLoadingDialog();
            }
        }
    };
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }
}
