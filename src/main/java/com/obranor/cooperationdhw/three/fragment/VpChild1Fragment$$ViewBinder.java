/*
 * Connects a VpChild1Fragment to its layout. bind finds four required views by id, casts each one
 * and stores it in the fragment, and it adds no click listeners. unbind sets the same four fields
 * back to null.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class VpChild1Fragment$$ViewBinder<T extends com.obranor.cooperationdhw.three.fragment.VpChild1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from ids here: live_refresh comes from vpchild_refresh1 and
    // stickyContentView comes from stickyContentView1, so search by id when tracing the layout.
    view = finder.findRequiredView(source, R.id.vpchild_refresh1, "field 'live_refresh'");
    target.live_refresh = finder.castView(view, R.id.vpchild_refresh1, "field 'live_refresh'");
    view = finder.findRequiredView(source, R.id.stickyContentView1, "field 'stickyContentView'");
    target.stickyContentView = finder.castView(view, R.id.stickyContentView1, "field 'stickyContentView'");
    view = finder.findRequiredView(source, R.id.vp1_tv, "field 'vp1_tv'");
    target.vp1_tv = finder.castView(view, R.id.vp1_tv, "field 'vp1_tv'");
    view = finder.findRequiredView(source, R.id.all_progress, "field 'all_progress'");
    target.all_progress = finder.castView(view, R.id.all_progress, "field 'all_progress'");
  }

  @Override
  public void unbind(T target) {
    target.live_refresh = null;
    target.stickyContentView = null;
    target.vp1_tv = null;
    target.all_progress = null;
  }
}
