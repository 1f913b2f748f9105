/*
 * Binds the start_tv label of a startActivity: bind finds the required view by its id in the
 * source and casts it into the field.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class startActivity$$ViewBinder<T extends startActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_tv, "field 'start_tv'");
    target.start_tv = finder.castView(view, R.id.start_tv, "field 'start_tv'");
  }

  /**
   * Clears the field so the activity no longer holds the view.
   */
  @Override public void unbind(T target) {
    target.start_tv = null;
  }
}
