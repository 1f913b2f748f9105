/*
 * Connects AttentionFragment's tab bar and pager. bind finds each required view by id in the
 * source and casts it into the target's field. unbind clears both fields, so the fragment drops
 * its view references.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_tb, "field 'find_tb'");
    target.find_tb = finder.castView(view, R.id.find_tb, "field 'find_tb'");
    view = finder.findRequiredView(source, R.id.find_vp, "field 'find_vp'");
    target.find_vp = finder.castView(view, R.id.find_vp, "field 'find_vp'");
  }

  @Override
  public void unbind(T target) {
    target.find_tb = null;
    target.find_vp = null;
  }
}
