/*
 * Connects the five @Bind fields of a VpChildAdapter row holder to views in its layout, found by
 * id when ButterKnife.bind runs in the holder's constructor, and sets them back to null on unbind.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class VpChildAdapter$ViewHolder$$ViewBinder<T extends VpChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name; castView fits each view
    // to TextView, ImageView or RelativeLayout as its field declares.
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'item_img'");
    target.item_img = finder.castView(view, R.id.item_img, "field 'item_img'");
    view = finder.findRequiredView(source, R.id.vp_item, "field 'vpItem'");
    target.vpItem = finder.castView(view, R.id.vp_item, "field 'vpItem'");
    view = finder.findRequiredView(source, R.id.item_channel, "field 'item_channel'");
    target.item_channel = finder.castView(view, R.id.item_channel, "field 'item_channel'");
  }

  @Override
  public void unbind(T target) {
    target.itemTitle = null;
    target.itemTime = null;
    target.item_img = null;
    target.vpItem = null;
    target.item_channel = null;
  }
}
