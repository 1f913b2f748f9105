/*
 * Binds Home2Fragment's tab bar and pager fields to their views by id. Clicks on home_new_xx go to
 * onViewClicked through ButterKnife's debouncing listener. unbind clears only the two fields,
 * because the click view is never stored.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class Home2Fragment$$ViewBinder<T extends Home2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws an error naming the field when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.home_new_tab, "field 'homeNewTb'");
    target.homeNewTb = finder.castView(view, R.id.home_new_tab, "field 'homeNewTb'");
    view = finder.findRequiredView(source, R.id.home_new_vp, "field 'homeNewVp'");
    target.homeNewVp = finder.castView(view, R.id.home_new_vp, "field 'homeNewVp'");
    view = finder.findRequiredView(source, R.id.home_new_xx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.homeNewTb = null;
    target.homeNewVp = null;
  }
}
