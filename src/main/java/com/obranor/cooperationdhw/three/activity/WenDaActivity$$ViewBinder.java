/*
 * Connects a WenDaActivity to its views: bind finds each view by id inside source, stores it in
 * the activity field of the same name, and sends clicks on the retry text and the back button to
 * the activity's onClick. unbind nulls those fields again. bind must run after the layout is set,
 * or the required lookups fail.
 */
package com.obranor.cooperationdhw.three.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenDaActivity$$ViewBinder<T extends WenDaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted text names the
    // member in that error; castView reuses it if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.live_refresh, "field 'live_refresh'");
    target.live_refresh = finder.castView(view, R.id.live_refresh, "field 'live_refresh'");
    view = finder.findRequiredView(source, R.id.live_recycle, "field 'live_recycle'");
    target.live_recycle = finder.castView(view, R.id.live_recycle, "field 'live_recycle'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.all_progress, "field 'all_progress'");
    target.all_progress = finder.castView(view, R.id.all_progress, "field 'all_progress'");
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    target.all_load_fail_rl = finder.castView(view, R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    // all_load_fail is both a field and a click target, so the one view found here gets both.
    view = finder.findRequiredView(source, R.id.all_load_fail, "field 'all_load_fail' and method 'onClick'");
    target.all_load_fail = finder.castView(view, R.id.all_load_fail, "field 'all_load_fail'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_back has no field; only a listener is attached.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.live_refresh = null;
    target.live_recycle = null;
    target.title_name = null;
    target.all_progress = null;
    target.all_load_fail_rl = null;
    target.all_load_fail = null;
  }
}
