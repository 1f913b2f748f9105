/*
 * Connects a VideoFragment to its layout. bind finds six required views by id, casts each one to
 * the type of its field and stores it. It then makes the retry view call target.onClick through a
 * debounced listener. unbind clears the same six fields and leaves the click listener on the view.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class VideoFragment$$ViewBinder<T extends com.obranor.cooperationdhw.three.fragment.VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_recycle, "field 'live_recycle'");
    target.live_recycle = finder.castView(view, R.id.live_recycle, "field 'live_recycle'");
    view = finder.findRequiredView(source, R.id.live_refresh, "field 'live_refresh'");
    target.live_refresh = finder.castView(view, R.id.live_refresh, "field 'live_refresh'");
    // The message names titleName while the id is title_name, so the error for a missing view
    // reports the field name and not the id.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_head, "field 'title_head'");
    target.title_head = finder.castView(view, R.id.title_head, "field 'title_head'");
    view = finder.findRequiredView(source, R.id.all_progress, "field 'all_progress'");
    target.all_progress = finder.castView(view, R.id.all_progress, "field 'all_progress'");
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    target.all_load_fail_rl = finder.castView(view, R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap starts only one reload.
    view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.live_recycle = null;
    target.live_refresh = null;
    target.titleName = null;
    target.title_head = null;
    target.all_progress = null;
    target.all_load_fail_rl = null;
  }
}
