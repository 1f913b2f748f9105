/*
 * Connects VpChildFragment's fields to the views of its inflated layout and clears them in unbind.
 * Every lookup uses findRequiredView, so a missing id makes bind fail instead of leaving a field
 * null. The failure text view is the one view that also gets a click handler.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class VpChildFragment$$ViewBinder<T extends VpChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stickyContentView, "field 'stickyContentView'");
    target.stickyContentView = finder.castView(view, R.id.stickyContentView, "field 'stickyContentView'");
    view = finder.findRequiredView(source, R.id.all_load_fail, "field 'all_load_fail' and method 'onClick'");
    target.all_load_fail = finder.castView(view, R.id.all_load_fail, "field 'all_load_fail'");
    // Clicks on the failure text go to the fragment's onClick through Butter Knife's debouncing
    // listener. That listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.all_progress_ll, "field 'all_progress_ll'");
    target.all_progress_ll = finder.castView(view, R.id.all_progress_ll, "field 'all_progress_ll'");
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    target.all_load_fail_rl = finder.castView(view, R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    view = finder.findRequiredView(source, R.id.vp_child_refresh, "field 'vp_child_refresh'");
    target.vp_child_refresh = finder.castView(view, R.id.vp_child_refresh, "field 'vp_child_refresh'");
    view = finder.findRequiredView(source, R.id.vpchild_banner, "field 'vpchildBanner'");
    target.vpchildBanner = finder.castView(view, R.id.vpchild_banner, "field 'vpchildBanner'");
  }

  /**
   * Nulls the same six fields that bind set, so the fragment keeps no view references after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.stickyContentView = null;
    target.all_load_fail = null;
    target.all_progress_ll = null;
    target.all_load_fail_rl = null;
    target.vp_child_refresh = null;
    target.vpchildBanner = null;
  }
}
