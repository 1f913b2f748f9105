/*
 * Binds the name, time and gz_gz views of a PlazaAttentionAdapter row holder by id, casting each
 * to its TextView field; unbind nulls all three.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class PlazaAttentionAdapter$MViewHolder$$ViewBinder<T extends PlazaAttentionAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its field, so a missing view's error says which one it is; these ids must
    // exist in the row layout.
    view = finder.findRequiredView(source, R.id.gz_name, "field 'gzName'");
    target.gzName = finder.castView(view, R.id.gz_name, "field 'gzName'");
    view = finder.findRequiredView(source, R.id.gz_time, "field 'gzTime'");
    target.gzTime = finder.castView(view, R.id.gz_time, "field 'gzTime'");
    view = finder.findRequiredView(source, R.id.gz_gz, "field 'gzGz'");
    target.gzGz = finder.castView(view, R.id.gz_gz, "field 'gzGz'");
  }

  @Override public void unbind(T target) {
    target.gzName = null;
    target.gzTime = null;
    target.gzGz = null;
  }
}
