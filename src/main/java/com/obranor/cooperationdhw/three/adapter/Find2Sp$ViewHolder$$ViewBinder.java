/*
 * Fills the six view fields of a Find2Sp row holder from its item view and clears them again. bind
 * finds each required view by id and casts it to the field's type; the string names the field in
 * the error raised when a view is missing.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class Find2Sp$ViewHolder$$ViewBinder<T extends Find2Sp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up one id and assigns it; the order does not matter because no
    // field depends on another.
    view = finder.findRequiredView(source, R.id.find2_sp_img, "field 'find2SpImg'");
    target.find2SpImg = finder.castView(view, R.id.find2_sp_img, "field 'find2SpImg'");
    view = finder.findRequiredView(source, R.id.find2_sp_name, "field 'find2SpName'");
    target.find2SpName = finder.castView(view, R.id.find2_sp_name, "field 'find2SpName'");
    view = finder.findRequiredView(source, R.id.find2_sp_sc_icon, "field 'find2SpScIcon'");
    target.find2SpScIcon = finder.castView(view, R.id.find2_sp_sc_icon, "field 'find2SpScIcon'");
    view = finder.findRequiredView(source, R.id.find2_sp_sc_tv, "field 'find2SpScTv'");
    target.find2SpScTv = finder.castView(view, R.id.find2_sp_sc_tv, "field 'find2SpScTv'");
    view = finder.findRequiredView(source, R.id.find2_sp_sc_ll, "field 'find2SpScLl'");
    target.find2SpScLl = finder.castView(view, R.id.find2_sp_sc_ll, "field 'find2SpScLl'");
    view = finder.findRequiredView(source, R.id.find2_sp_item_ll, "field 'find2SpItemLl'");
    target.find2SpItemLl = finder.castView(view, R.id.find2_sp_item_ll, "field 'find2SpItemLl'");
  }

  /**
   * Sets every bound field to null, releasing the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.find2SpImg = null;
    target.find2SpName = null;
    target.find2SpScIcon = null;
    target.find2SpScTv = null;
    target.find2SpScLl = null;
    target.find2SpItemLl = null;
  }
}
