/*
 * Fills VpChild2Fragment's tab strip and pager fields from its inflated view, and clears them
 * again in unbind. Each id goes through findRequiredView, which fails when the view is absent, and
 * is then cast to the field's type.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class VpChild2Fragment$$ViewBinder<T extends VpChild2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp2_tb, "field 'vp2_tb'");
    target.vp2_tb = finder.castView(view, R.id.vp2_tb, "field 'vp2_tb'");
    view = finder.findRequiredView(source, R.id.vp2_vp, "field 'vp2_vp'");
    target.vp2_vp = finder.castView(view, R.id.vp2_vp, "field 'vp2_vp'");
  }

  @Override public void unbind(T target) {
    target.vp2_tb = null;
    target.vp2_vp = null;
  }
}
