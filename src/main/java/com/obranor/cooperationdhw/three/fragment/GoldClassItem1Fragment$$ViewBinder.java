/*
 * Connects GoldClassItem1Fragment's goldclassItem1Recycler field to the goldclass_item1_recycler
 * view of source, failing if the id is missing or the view is not a RecyclerView. unbind nulls the
 * field.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class GoldClassItem1Fragment$$ViewBinder<T extends GoldClassItem1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goldclass_item1_recycler, "field 'goldclassItem1Recycler'");
    target.goldclassItem1Recycler = finder.castView(view, R.id.goldclass_item1_recycler, "field 'goldclassItem1Recycler'");
  }

  @Override
  public void unbind(T target) {
    target.goldclassItem1Recycler = null;
  }
}
