/*
 * Binds the expert-detail screen. bind looks up eleven required views in source by id and casts
 * each into the matching activity field. It also attaches click handlers to the back button and
 * the load-failure view, both forwarding to the activity's onClick, which switches on the view id.
 * unbind clears the same eleven fields.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class MJZLDetailActivity$$ViewBinder<T extends MJZLDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description names the field and is used in the error raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.mjzl_img, "field 'mjzlImg'");
    target.mjzlImg = finder.castView(view, R.id.mjzl_img, "field 'mjzlImg'");
    view = finder.findRequiredView(source, R.id.mjzl_name, "field 'mjzlName'");
    target.mjzlName = finder.castView(view, R.id.mjzl_name, "field 'mjzlName'");
    view = finder.findRequiredView(source, R.id.mjzl_tj, "field 'mjzlTj'");
    target.mjzlTj = finder.castView(view, R.id.mjzl_tj, "field 'mjzlTj'");
    view = finder.findRequiredView(source, R.id.mjzl_time, "field 'mjzlTime'");
    target.mjzlTime = finder.castView(view, R.id.mjzl_time, "field 'mjzlTime'");
    view = finder.findRequiredView(source, R.id.mjzl_title, "field 'mjzlTitle'");
    target.mjzlTitle = finder.castView(view, R.id.mjzl_title, "field 'mjzlTitle'");
    view = finder.findRequiredView(source, R.id.mjzl_information, "field 'mjzlInformation'");
    target.mjzlInformation = finder.castView(view, R.id.mjzl_information, "field 'mjzlInformation'");
    view = finder.findRequiredView(source, R.id.live_recycle, "field 'liveRecycle'");
    target.liveRecycle = finder.castView(view, R.id.live_recycle, "field 'liveRecycle'");
    view = finder.findRequiredView(source, R.id.all_progress, "field 'allProgress'");
    target.allProgress = finder.castView(view, R.id.all_progress, "field 'allProgress'");
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    view = finder.findRequiredView(source, R.id.live_refresh, "field 'liveRefresh'");
    target.liveRefresh = finder.castView(view, R.id.live_refresh, "field 'liveRefresh'");
    // These two views get no field. They are looked up only to receive a listener, so the layout
    // must still contain them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its next posted
    // task, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * The click listeners set in bind are not removed here; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.titleName = null;
    target.mjzlImg = null;
    target.mjzlName = null;
    target.mjzlTj = null;
    target.mjzlTime = null;
    target.mjzlTitle = null;
    target.mjzlInformation = null;
    target.liveRecycle = null;
    target.allProgress = null;
    target.allLoadFailRl = null;
    target.liveRefresh = null;
  }
}
