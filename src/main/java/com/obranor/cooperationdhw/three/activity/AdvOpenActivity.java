/*
 * Displays a web page passed in by intent inside a Tencent SDK WebView, with a title bar, progress
 * bar, retry view and share action. onCreate shows a loading dialog, and initWebView reads the
 * extras "Content", "type" and "adv_url", configures the view, loads the URL and installs the
 * clients. The loading dialog is dismissed from either the progress callback or onPageFinished.
 * The "type" extra steers behaviour across methods: "1" disables the wide viewport, "3" hides the
 * title bar and enables the alternate-URL retry, and "4" makes back step through page history.
 */
package com.obranor.cooperationdhw.three.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.base.BaseActivity;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AdvOpenActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.title_back)
    LinearLayout back;
    @Bind(R.id.title_name)
    TextView title;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.load_fail_ll)
    LinearLayout load_fail_ll;
    @Bind(R.id.title_head)
    RelativeLayout title_head;
    @Bind(R.id.title_search)
    LinearLayout title_search;
    Context context;
    /**
     * Intent extra that selects layout and navigation behaviour; it is null when the extra is
     * missing, and every check here tolerates that.
     */
    String type;
    /**
     * Intent extra used as the title text; once set, it takes precedence over the page's own
     * title.
     */
    String content;
    /**
     * Replaced by the "adv_url" extra, which becomes both the loaded address and the link that
     * share sends.
     */
    private String advUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_adv_open);
        ButterKnife.bind(this);
        context=this;
        // Shown before loading begins; onProgressChanged or onPageFinished dismisses it, whichever
        // comes first.
        showLoadingDialog(AdvOpenActivity.this);
        initWebView();
    }


    private void initWebView() {
        content = getIntent().getStringExtra("Content");
        type = getIntent().getStringExtra("type");
        // Type "3" shows a thin progress bar in place of the title bar.
        if (type != null && type.equals("3")) {
            title_head.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            title.setText(content);
        }
        advUrl = getIntent().getStringExtra("adv_url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        title_search.setVisibility(View.GONE);
        if ("1".equals(type)) {
            webSettings.setUseWideViewPort(false);
        } else {
            webSettings.setUseWideViewPort(true);
        }
        // With no connection, cached content is used even if stale, so a previously visited page
        // can still show offline.
        if (NetworkUtils.isNetworkConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webView.loadUrl(advUrl);
        enableHardwareAcceleration();
        // 内部点击链接在本WebView中打开
        webView.setWebViewClient(new AdvWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any progress above 70, including 100, hides the dialog and the bar; the bar
                // itself only receives values up to 70.
                if (newProgress > 70) {
                    dismissLoadingDialog();
                    progressBar.setVisibility(View.GONE);
                } else if (newProgress == 100) {
                    dismissLoadingDialog();
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.load_fail_btn, R.id.title_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // With type "4" and page history, back navigates within the WebView and keeps the
            // activity open; in every other case the activity finishes.
            case R.id.title_back:
                if (type != null && type.equals("4")) {
                    if (webView.canGoBack()) {
                        webView.goBack();// 返回上个页面
                        return;
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.load_fail_btn:
                // Retry clears the cache and loads the alternate URL from preferences only for
                // type "3" with a non-empty stored value; every other case reloads the current
                // page.
                if (type != null && type.equals("3") &&
                        !TextUtils.isEmpty(Preferences.getInstance().getString(Preferences.PrefKey.ALTERNATEURL, ""))) {
                    webView.clearCache(true);
                    webView.loadUrl(Preferences.getInstance().getString(Preferences.PrefKey.ALTERNATEURL, ""));
                } else {
                    webView.reload();
                }
                break;
            case R.id.title_search:
                share();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title-bar back button for the hardware key. With type "4" and history it
        // goes back one page and the method returns false, other back presses go to the
        // superclass, and non-back keys return false without being passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type != null && type.equals("4")) {
                if (webView.canGoBack()) {
                    webView.goBack();// 返回上个页面
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    /**
     * 处理页面跳转与加载完成
     */
    private class AdvWebViewClient extends WebViewClient {
        //错误回调
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        // 第三方应用的scheme交给系统打开，其余链接在本WebView中加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Only these four schemes are handed to another app; any other URL, including http
                // and https, is loaded in this WebView and the method returns true.
                if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") //支付宝
                        || url.startsWith("intent://")//智能跳转
                        || url.startsWith("mqqapi://")) {//QQ

                    // intent:// 链接按其描述还原为 Intent，其余 scheme 得到查看该地址的 Intent；
                    // 只交给可由浏览器打开的应用，不指定组件
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // If startActivity throws, the catch returns false, so the WebView then tries
                    // the URL itself.
                    startActivity(intent);
                    //处理成功,退出本方法
                    return true;
                }
            } catch (Exception e) {
                //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return false;
            }
            view.loadUrl(url);//同样交给webView,按正常逻辑处理
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoadingDialog();
            // The page title is used only when no content extra was given. For example, content
            // "News" with page title "Home" leaves "News", while an empty or about:blank title
            // falls back to content.
            if (TextUtils.isEmpty(view.getTitle()) ||
                    view.getTitle().contains("about:blank")) {
                title.setText(content);
            } else {
                if (TextUtils.isEmpty(content)) {
                    title.setText(view.getTitle());
                }
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * 开启窗口硬件加速
     */
    private void enableHardwareAcceleration() {
        try {
            // Build.VERSION.SDK is a string, so it is parsed; any parse or window error is
            // swallowed and the window flags are left as they were.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
    }

    /**
     * advUrl serves as the title link, the shared link and the site link alike; the image is the
     * app icon, decoded again on each share.
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(getString(R.string.app_name) + " - 好的资讯都在这里");
        oks.setTitleUrl(advUrl);
        // 分享文本
        oks.setText("最新，最全的资讯信息，全在这里");
        // 分享图片
        oks.setImageData(getShareIcon());
        oks.setUrl(advUrl);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(advUrl);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 获取分享的图标
     */
    private Bitmap getShareIcon() {
        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app);
    }
}
