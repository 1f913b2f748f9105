/*
 * Generated by ButterKnife for AdvOpenActivity: bind fetches seven required views from the source
 * into the activity's fields and fails if any is absent. It gives the back, share (title_search)
 * and retry views debouncing click listeners that all call the single onClick, which tells them
 * apart by view id. unbind nulls the seven fields but leaves the listeners in place.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class AdvOpenActivity$$ViewBinder<T extends AdvOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // One lookup serves both the field and the click listener, so the same view object receives
    // both.
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'title'");
    target.title = finder.castView(view, R.id.title_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    view = finder.findRequiredView(source, R.id.title_head, "field 'title_head'");
    target.title_head = finder.castView(view, R.id.title_head, "field 'title_head'");
    view = finder.findRequiredView(source, R.id.title_search, "field 'title_search' and method 'onClick'");
    target.title_search = finder.castView(view, R.id.title_search, "field 'title_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The retry button has no field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * After unbinding the activity no longer holds these views, but the listeners set on the views
   * still reference target.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.back = null;
    target.title = null;
    target.progressBar = null;
    target.load_fail_ll = null;
    target.title_head = null;
    target.title_search = null;
  }
}
