/*
 * Binds HqFragment's SlidingTabLayout and ViewPager fields to their views by id, and unbind clears
 * both. Each required lookup throws an error naming the field when the id is absent.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HqFragment$$ViewBinder<T extends HqFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq_tb, "field 'hqTb'");
    target.hqTb = finder.castView(view, R.id.hq_tb, "field 'hqTb'");
    view = finder.findRequiredView(source, R.id.hq_vp, "field 'hqVp'");
    target.hqVp = finder.castView(view, R.id.hq_vp, "field 'hqVp'");
  }

  @Override
  public void unbind(T target) {
    target.hqTb = null;
    target.hqVp = null;
  }
}
