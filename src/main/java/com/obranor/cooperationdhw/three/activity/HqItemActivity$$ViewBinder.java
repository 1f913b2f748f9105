/*
 * Binds HqItemActivity's list, progress panel, failure panel, refresh layout and title by id,
 * failing on any missing one, and attaches click handlers to the retry view and the back button;
 * unbind clears the five view fields.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class HqItemActivity$$ViewBinder<T extends HqItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq_item_recycler, "field 'hqItemRecycler'");
    target.hqItemRecycler = finder.castView(view, R.id.hq_item_recycler, "field 'hqItemRecycler'");
    view = finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'");
    target.allProgressLl = finder.castView(view, R.id.all_progress_ll, "field 'allProgressLl'");
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    view = finder.findRequiredView(source, R.id.hq_item_refresh, "field 'hqItemRefresh'");
    target.hqItemRefresh = finder.castView(view, R.id.hq_item_refresh, "field 'hqItemRefresh'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // The retry view gets a listener but is not stored in a field, so the activity reaches it only
    // through onClick.
    view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both listeners call the same onClick, which tells the two views apart by id, and each one
    // filters out rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.hqItemRecycler = null;
    target.allProgressLl = null;
    target.allLoadFailRl = null;
    target.hqItemRefresh = null;
    target.title_name = null;
  }
}
