/*
 * Connects a WxtsActivity to its views: bind finds the title and the two image views by id and
 * stores them in the activity's fields, and it sends back-button clicks to onClick; unbind nulls
 * the fields. Each lookup throws if its id is missing from source.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.View.ResizableImageView;

public class WxtsActivity$$ViewBinder<T extends WxtsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.fx_content, "field 'fx_content'");
    target.fx_content = finder.castView(view, R.id.fx_content, "field 'fx_content'");
    view = finder.findRequiredView(source, R.id.fx_head, "field 'fx_head'");
    target.fx_head = finder.castView(view, R.id.fx_head, "field 'fx_head'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap finishes once.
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
    target.title_name = null;
    target.fx_content = null;
    target.fx_head = null;
  }
}
