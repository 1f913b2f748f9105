/*
 * Connects GoldClassFragment's goldclassTb tab strip and goldclassVp pager to the goldclass_tb and
 * goldclass_vp views of source. unbind sets both fields to null.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GoldClassFragment$$ViewBinder<T extends GoldClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes the lookup fail, naming the field.
    view = finder.findRequiredView(source, R.id.goldclass_tb, "field 'goldclassTb'");
    target.goldclassTb = finder.castView(view, R.id.goldclass_tb, "field 'goldclassTb'");
    view = finder.findRequiredView(source, R.id.goldclass_vp, "field 'goldclassVp'");
    target.goldclassVp = finder.castView(view, R.id.goldclass_vp, "field 'goldclassVp'");
  }

  @Override
  public void unbind(T target) {
    target.goldclassTb = null;
    target.goldclassVp = null;
  }
}
