/*
 * Connects the six @Bind fields of a VideoAdapter row holder to views in the row's layout when
 * ButterKnife.bind runs in the holder's constructor, and releases them on unbind.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class VideoAdapter$MViewHolder$$ViewBinder<T extends VideoAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the row, or findRequiredView fails and names the field; castView
    // yields an ImageView, TextView or LinearLayout as each field declares.
    view = finder.findRequiredView(source, R.id.video_item_img, "field 'videoItemImg'");
    target.videoItemImg = finder.castView(view, R.id.video_item_img, "field 'videoItemImg'");
    view = finder.findRequiredView(source, R.id.video_item_views, "field 'videoItemViews'");
    target.videoItemViews = finder.castView(view, R.id.video_item_views, "field 'videoItemViews'");
    view = finder.findRequiredView(source, R.id.video_item_title, "field 'videoItemTitle'");
    target.videoItemTitle = finder.castView(view, R.id.video_item_title, "field 'videoItemTitle'");
    view = finder.findRequiredView(source, R.id.sp_item, "field 'spItem'");
    target.spItem = finder.castView(view, R.id.sp_item, "field 'spItem'");
    view = finder.findRequiredView(source, R.id.video_item_sc, "field 'video_item_sc'");
    target.video_item_sc = finder.castView(view, R.id.video_item_sc, "field 'video_item_sc'");
    view = finder.findRequiredView(source, R.id.video_item_dz, "field 'video_item_dz'");
    target.video_item_dz = finder.castView(view, R.id.video_item_dz, "field 'video_item_dz'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views, so calling a method on
    // a field after unbind throws NullPointerException.
    target.videoItemImg = null;
    target.videoItemViews = null;
    target.videoItemTitle = null;
    target.spItem = null;
    target.video_item_sc = null;
    target.video_item_dz = null;
  }
}
