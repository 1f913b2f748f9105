/*
 * Wires the activity's view fields and click handlers to the views in its inflated layout, and
 * clears those fields again on unbind. bind looks up each required view by id, casts it to the
 * field's declared type and stores it on the target. Two views, the failure text and the back
 * button, pass their clicks to the target's single onViewClicked, which tells them apart by id.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class SilverZtDetailActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.SilverZtDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given field description, if the id is absent, so the
    // target must already have set a layout containing every id here before bind runs.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.silverzt_detail_progress, "field 'silverztDetailProgress'");
    target.silverztDetailProgress = finder.castView(view, R.id.silverzt_detail_progress, "field 'silverztDetailProgress'");
    view = finder.findRequiredView(source, R.id.silverzt_detail_recycler, "field 'silverztDetailRecycler'");
    target.silverztDetailRecycler = finder.castView(view, R.id.silverzt_detail_recycler, "field 'silverztDetailRecycler'");
    // This view is both a field and a click source, so the description names both, and the
    // listener is attached before the next lookup reuses the local variable.
    view = finder.findRequiredView(source, R.id.silverzt_detail_fail, "field 'silverztDetailFail' and method 'onViewClicked'");
    target.silverztDetailFail = finder.castView(view, R.id.silverzt_detail_fail, "field 'silverztDetailFail'");
    // A debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap on the retry text starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.silverzt_detail_jj, "field 'silverzt_detail_jj'");
    target.silverzt_detail_jj = finder.castView(view, R.id.silverzt_detail_jj, "field 'silverzt_detail_jj'");
    view = finder.findRequiredView(source, R.id.silverzt_detail_refresh, "field 'silverztDetailRefresh'");
    target.silverztDetailRefresh = finder.castView(view, R.id.silverzt_detail_refresh, "field 'silverztDetailRefresh'");
    // The back button has no field; it is looked up only to attach the click forwarder.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields set in bind are cleared; the click listeners stay on their views.
    target.titleName = null;
    target.silverztDetailProgress = null;
    target.silverztDetailRecycler = null;
    target.silverztDetailFail = null;
    target.silverzt_detail_jj = null;
    target.silverztDetailRefresh = null;
  }
}
