/*
 * Looks up the four views of searchResultAdapter's ViewHolder by resource id and assigns them to
 * its fields, then clears them again on unbind. bind pairs findRequiredView, which resolves an id
 * within the source, with castView, which converts the result to the field's type. The quoted
 * field name is what gets reported when a view is missing or has the wrong type.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class searchResultAdapter$ViewHolder$$ViewBinder<T extends searchResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = (TextView) finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = (View) finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = (TextView) finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = (View) finder.findRequiredView(source, R.id.vp_item, "field 'vpItem'");
    target.vpItem = (RelativeLayout) finder.castView(view, R.id.vp_item, "field 'vpItem'");
    view = (View) finder.findRequiredView(source, R.id.item_img, "field 'item_img'");
    target.item_img = (ImageView) finder.castView(view, R.id.item_img, "field 'item_img'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to its views.
    target.itemTitle = null;
    target.itemTime = null;
    target.vpItem = null;
    target.item_img = null;
  }
}
