/*
 * Fills the three view fields of a SilverZtDetailAdapter row holder from the row's layout when
 * ButterKnife.bind runs in the holder's constructor, and clears them again on unbind.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class SilverZtDetailAdapter$ZtDetailViewHolder$$ViewBinder<T extends SilverZtDetailAdapter.ZtDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // then converts each view to its field's declared type.
    view = finder.findRequiredView(source, R.id.detail_item_bigtitle, "field 'detailItemBigTitle'");
    target.detailItemBigTitle = finder.castView(view, R.id.detail_item_bigtitle, "field 'detailItemBigTitle'");
    view = finder.findRequiredView(source, R.id.detail_item_ll, "field 'detailItemLl'");
    target.detailItemLl = finder.castView(view, R.id.detail_item_ll, "field 'detailItemLl'");
    view = finder.findRequiredView(source, R.id.detail_item_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.detail_item_recycler, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.detailItemBigTitle = null;
    target.detailItemLl = null;
    target.recyclerView = null;
  }
}
