/*
 * Connects a WhActivity to its views: bind finds the tab strip, pager and title by id, stores them
 * in the activity's fields and sends back-button clicks to onClick; unbind nulls those fields.
 * Each lookup throws if its id is missing from source, so bind needs the layout already set.
 */
package com.obranor.cooperationdhw.three.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;
import com.flyco.tablayout.SlidingTabLayout;

public class WhActivity$$ViewBinder<T extends WhActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_tablayout, "field 'find_tablayout'");
    target.find_tablayout = finder.castView(view, R.id.find_tablayout, "field 'find_tablayout'");
    view = finder.findRequiredView(source, R.id.find_viewpager, "field 'find_viewpager'");
    target.find_viewpager = finder.castView(view, R.id.find_viewpager, "field 'find_viewpager'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the back button keeps its listener.
    target.find_tablayout = null;
    target.find_viewpager = null;
    target.title_name = null;
  }
}
