/*
 * Fills the list screen's refresh layout, recycler, title, progress bar, failure text and failure
 * container from the source view. Clicks on the failure text and on the back control go to the
 * activity's onClick. Each lookup is required, so a layout without one of these ids fails at bind
 * time with the quoted description in the message. unbind nulls the six stored fields, and the
 * back control has no field to clear.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class FindBtnActivity$$ViewBinder<T extends FindBtnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_refresh, "field 'live_refresh'");
    target.live_refresh = finder.castView(view, R.id.live_refresh, "field 'live_refresh'");
    view = finder.findRequiredView(source, R.id.live_recycle, "field 'live_recycle'");
    target.live_recycle = finder.castView(view, R.id.live_recycle, "field 'live_recycle'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.all_progress, "field 'all_progress'");
    target.all_progress = finder.castView(view, R.id.all_progress, "field 'all_progress'");
    // The failure text both fills a field and acts as the retry control, which is why its
    // description names a field and a method.
    view = finder.findRequiredView(source, R.id.all_load_fail, "field 'all_load_fail' and method 'onClick'");
    target.all_load_fail = finder.castView(view, R.id.all_load_fail, "field 'all_load_fail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The activity shows and hides this container, not the text inside it, to reveal the retry
    // panel.
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    target.all_load_fail_rl = finder.castView(view, R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.live_refresh = null;
    target.live_recycle = null;
    target.title_name = null;
    target.all_progress = null;
    target.all_load_fail = null;
    target.all_load_fail_rl = null;
  }
}
