/*
 * Connects ClassFragment's five view fields to views found in source and clears them again. bind
 * looks up each id through the Finder, casts the view to the field's type and assigns it. The
 * all_load_fail view also gets a click listener that forwards to target.onClick. unbind sets the
 * same five fields back to null.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassFragment$$ViewBinder<T extends ClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent. castView fails when the view is not of the
    // field's type. Each names the field in its message.
    View view;
    view = finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'");
    target.allProgressLl = finder.castView(view, R.id.all_progress_ll, "field 'allProgressLl'");
    view = finder.findRequiredView(source, R.id.vp3_bottom_recycler, "field 'vp3BottomRecycler'");
    target.vp3BottomRecycler = finder.castView(view, R.id.vp3_bottom_recycler, "field 'vp3BottomRecycler'");
    view = finder.findRequiredView(source, R.id.all_load_fail, "field 'allLoadFail' and method 'onClick'");
    target.allLoadFail = finder.castView(view, R.id.all_load_fail, "field 'allLoadFail'");
    // The debounced listener drops a click that follows another too closely, so rapid taps do not
    // each start a retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    view = finder.findRequiredView(source, R.id.vp3_refresh, "field 'vp3Refresh'");
    target.vp3Refresh = finder.castView(view, R.id.vp3_refresh, "field 'vp3Refresh'");
  }

  @Override
  public void unbind(T target) {
    target.allProgressLl = null;
    target.vp3BottomRecycler = null;
    target.allLoadFail = null;
    target.allLoadFailRl = null;
    target.vp3Refresh = null;
  }
}
