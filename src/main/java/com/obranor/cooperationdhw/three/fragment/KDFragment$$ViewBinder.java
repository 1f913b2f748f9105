/*
 * Binds the ten views KDFragment keeps in fields: a progress bar, a RecyclerView and a failure
 * text for each of the mjzl, qhbk and qhkt sections, plus the kd_refresh layout. Seven views get a
 * debouncing listener that forwards to the fragment's single onClick, which tells them apart by
 * id. Three of them are the failure texts, which are also fields, and four are held in no field.
 * unbind nulls the ten fields and leaves every listener attached.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class KDFragment$$ViewBinder<T extends KDFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, with the quoted description, if the id is missing from the layout or the
    // view is not the field's type, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.kd_mjzl_progress, "field 'kdMjzlProgress'");
    target.kdMjzlProgress = finder.castView(view, R.id.kd_mjzl_progress, "field 'kdMjzlProgress'");
    view = finder.findRequiredView(source, R.id.kd_mjzl_recycler, "field 'kdMjzlRecycler'");
    target.kdMjzlRecycler = finder.castView(view, R.id.kd_mjzl_recycler, "field 'kdMjzlRecycler'");
    // The failure text is both stored and clickable, so one lookup serves the field and the
    // listener, and the description names both for the error message.
    view = finder.findRequiredView(source, R.id.kd_mjzl_fail, "field 'kdMjzlFail' and method 'onClick'");
    target.kdMjzlFail = finder.castView(view, R.id.kd_mjzl_fail, "field 'kdMjzlFail'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a double tap sends one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kd_qhbk_progress, "field 'kdQhbkProgress'");
    target.kdQhbkProgress = finder.castView(view, R.id.kd_qhbk_progress, "field 'kdQhbkProgress'");
    view = finder.findRequiredView(source, R.id.kd_qhbk_recycler, "field 'kdQhbkRecycler'");
    target.kdQhbkRecycler = finder.castView(view, R.id.kd_qhbk_recycler, "field 'kdQhbkRecycler'");
    view = finder.findRequiredView(source, R.id.kd_qhbk_fail, "field 'kdQhbkFail' and method 'onClick'");
    target.kdQhbkFail = finder.castView(view, R.id.kd_qhbk_fail, "field 'kdQhbkFail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kd_qhkt_progress, "field 'kdQhktProgress'");
    target.kdQhktProgress = finder.castView(view, R.id.kd_qhkt_progress, "field 'kdQhktProgress'");
    view = finder.findRequiredView(source, R.id.kd_qhkt_recycler, "field 'kdQhktRecycler'");
    target.kdQhktRecycler = finder.castView(view, R.id.kd_qhkt_recycler, "field 'kdQhktRecycler'");
    view = finder.findRequiredView(source, R.id.kd_qhkt_fail, "field 'kdQhktFail' and method 'onClick'");
    target.kdQhktFail = finder.castView(view, R.id.kd_qhkt_fail, "field 'kdQhktFail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kd_refresh, "field 'kd_refresh'");
    target.kd_refresh = finder.castView(view, R.id.kd_refresh, "field 'kd_refresh'");
    // From here on the views only receive a listener and nothing keeps them, which is why unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.kd_hq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kd_mjzl_other, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kd_mjzl_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kd_qhbk_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.kdMjzlProgress = null;
    target.kdMjzlRecycler = null;
    target.kdMjzlFail = null;
    target.kdQhbkProgress = null;
    target.kdQhbkRecycler = null;
    target.kdQhbkFail = null;
    target.kdQhktProgress = null;
    target.kdQhktRecycler = null;
    target.kdQhktFail = null;
    target.kd_refresh = null;
  }
}
