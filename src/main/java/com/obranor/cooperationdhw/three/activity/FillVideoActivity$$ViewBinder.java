/*
 * Stores the title text and the video player view from the source into the activity, and forwards
 * clicks on the back control to its onClick. The back control is not kept in a field, so unbind
 * clears only the two stored views.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class FillVideoActivity$$ViewBinder<T extends FillVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // The layout id videoplayer fills the field mJzvdStd, and the description names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'mJzvdStd'");
    target.mJzvdStd = finder.castView(view, R.id.videoplayer, "field 'mJzvdStd'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title_name = null;
    target.mJzvdStd = null;
  }
}
