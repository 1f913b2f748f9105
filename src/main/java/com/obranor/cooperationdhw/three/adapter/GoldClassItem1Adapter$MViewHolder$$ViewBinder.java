/*
 * Wires the three view fields of a GoldClassItem1Adapter row holder: bind finds the color strip,
 * the title and the tag area by id and casts each to its field type.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.View.FlowGroupView;

public class GoldClassItem1Adapter$MViewHolder$$ViewBinder<T extends GoldClassItem1Adapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_color, "field 'lineColor'");
    target.lineColor = finder.castView(view, R.id.line_color, "field 'lineColor'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    // find2Tb is cast to FlowGroupView, so this id must name that view type in the row layout.
    view = finder.findRequiredView(source, R.id.find2_tb, "field 'find2Tb'");
    target.find2Tb = finder.castView(view, R.id.find2_tb, "field 'find2Tb'");
  }

  /**
   * Nulls all three fields so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.lineColor = null;
    target.itemTitle = null;
    target.find2Tb = null;
  }
}
