/*
 * Connects a RankingFragment to its layout. bind looks up four required views by id, casts each
 * one to its field's type and stores it in the fragment. It then gives the retry view and the
 * lt_fb view debounced click listeners, and both listeners call target.onClick. unbind nulls the
 * four fields and leaves the listeners in place.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class RankingFragment$$ViewBinder<T extends com.obranor.cooperationdhw.three.fragment.RankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not in
    // source, rather than returning null.
    view = finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'");
    target.allProgressLl = finder.castView(view, R.id.all_progress_ll, "field 'allProgressLl'");
    view = finder.findRequiredView(source, R.id.find_recycler, "field 'findRecycler'");
    target.findRecycler = finder.castView(view, R.id.find_recycler, "field 'findRecycler'");
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    view = finder.findRequiredView(source, R.id.find_refresh, "field 'find_refresh'");
    target.find_refresh = finder.castView(view, R.id.find_refresh, "field 'find_refresh'");
    // Both click targets share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lt_fb, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.allProgressLl = null;
    target.findRecycler = null;
    target.allLoadFailRl = null;
    target.find_refresh = null;
  }
}
