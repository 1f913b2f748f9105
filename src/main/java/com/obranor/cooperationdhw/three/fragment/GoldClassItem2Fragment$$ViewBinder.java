/*
 * Binds GoldClassItem2Fragment's views for ButterKnife. bind finds each view by id in the source,
 * casts it to the field's type and stores it, then sends clicks on the retry view to
 * onViewClicked. unbind clears the four view fields so the fragment stops holding them; the click
 * listener stays on its view.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldClassItem2Fragment$$ViewBinder<T extends GoldClassItem2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the field when the id is absent, so the inflated
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'");
    target.allProgressLl = finder.castView(view, R.id.all_progress_ll, "field 'allProgressLl'");
    view = finder.findRequiredView(source, R.id.vp3_bottom_recycler, "field 'vp3BottomRecycler'");
    target.vp3BottomRecycler = finder.castView(view, R.id.vp3_bottom_recycler, "field 'vp3BottomRecycler'");
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    view = finder.findRequiredView(source, R.id.vp3_refresh, "field 'vp3Refresh'");
    target.vp3Refresh = finder.castView(view, R.id.vp3_refresh, "field 'vp3Refresh'");
    view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap on the
    // retry view normally starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.allProgressLl = null;
    target.vp3BottomRecycler = null;
    target.allLoadFailRl = null;
    target.vp3Refresh = null;
  }
}
