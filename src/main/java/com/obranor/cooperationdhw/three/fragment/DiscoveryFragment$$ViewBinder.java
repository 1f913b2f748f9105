/*
 * Connects DiscoveryFragment's title_back, title_name and webView fields to the title_back,
 * title_name and hq_webview views of source. unbind nulls those three fields.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.tencent.smtt.sdk.WebView;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from source or if the view has a different type than
    // the field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.hq_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.hq_webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.title_back = null;
    target.title_name = null;
    target.webView = null;
  }
}
