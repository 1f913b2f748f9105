/*
 * Looks up the feedback screen's edit box, title text and submit button in the source view, stores
 * them in the activity's fields, and routes clicks on the submit button and the back control to
 * the activity's single onClick. Each lookup is required, so a layout lacking one of these ids
 * fails at bind time, and the quoted description appears in the error.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_edit, "field 'feedback_edit'");
    target.feedback_edit = finder.castView(view, R.id.feedback_edit, "field 'feedback_edit'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'feedback_btn' and method 'onClick'");
    target.feedback_btn = finder.castView(view, R.id.feedback_btn, "field 'feedback_btn'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on submit reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears only the three fields that bind assigned, because the back control has no field.
   */
  @Override public void unbind(T target) {
    target.feedback_edit = null;
    target.title_name = null;
    target.feedback_btn = null;
  }
}
