/*
 * Wires the views of a NewsDetailsActivity. The title, body text, failure panel and favourite
 * button are each looked up as required views and cast into the activity's fields. Clicks on the
 * favourite, back and retry buttons all go to the activity's single onClick through debouncing
 * listeners, and onClick tells them apart by view id. unbind clears the four fields and leaves the
 * listeners set.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class NewsDetailsActivity$$ViewBinder<T extends NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.news_details_tv, "field 'news_details_tv'");
    target.news_details_tv = finder.castView(view, R.id.news_details_tv, "field 'news_details_tv'");
    view = finder.findRequiredView(source, R.id.load_fail_ll, "field 'load_fail_ll'");
    target.load_fail_ll = finder.castView(view, R.id.load_fail_ll, "field 'load_fail_ll'");
    // The favourite button is the only view both stored in a field and given a listener; its
    // description names both uses for the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and retry are looked up only to attach listeners, so no field holds them and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title_name = null;
    target.news_details_tv = null;
    target.load_fail_ll = null;
    target.titleRight = null;
  }
}
