/*
 * Connects the three @Bind fields of a ZtDetailAdapter row holder to its title, time and container
 * views, found by id when ButterKnife.bind runs, and clears them on unbind.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class ZtDetailAdapter$MViewHolder$$ViewBinder<T extends ZtDetailAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and names the field if an id is missing from the row; castView then
    // gives each field its declared type.
    view = finder.findRequiredView(source, R.id.detail_item_title, "field 'detailItemTitle'");
    target.detailItemTitle = finder.castView(view, R.id.detail_item_title, "field 'detailItemTitle'");
    view = finder.findRequiredView(source, R.id.detail_item_time, "field 'detailItemTime'");
    target.detailItemTime = finder.castView(view, R.id.detail_item_time, "field 'detailItemTime'");
    view = finder.findRequiredView(source, R.id.zt_detail_ll, "field 'zt_detail_ll'");
    target.zt_detail_ll = finder.castView(view, R.id.zt_detail_ll, "field 'zt_detail_ll'");
  }

  @Override
  public void unbind(T target) {
    target.detailItemTitle = null;
    target.detailItemTime = null;
    target.zt_detail_ll = null;
  }
}
