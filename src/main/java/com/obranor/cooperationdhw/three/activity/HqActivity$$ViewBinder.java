/*
 * Binds HqActivity's title text and web view by id, failing if either one is missing, and sends
 * back-button clicks through a repeat-click filter to onClick; unbind clears both fields.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class HqActivity$$ViewBinder<T extends HqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.hq_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.hq_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // passed on, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title_name = null;
    target.webView = null;
  }
}
