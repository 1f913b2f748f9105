/*
 * Wires the three views of the login-or-register screen into the activity's fields. bind finds
 * each required view in source by its id and casts it to the field's type. unbind sets the same
 * fields back to null.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class LoginOrRegisterActivity$$ViewBinder<T extends LoginOrRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_or_register_tb, "field 'login_or_register_tb'");
    target.login_or_register_tb = finder.castView(view, R.id.login_or_register_tb, "field 'login_or_register_tb'");
    view = finder.findRequiredView(source, R.id.login_or_register_vp, "field 'login_or_register_vp'");
    target.login_or_register_vp = finder.castView(view, R.id.login_or_register_vp, "field 'login_or_register_vp'");
    view = finder.findRequiredView(source, R.id.login_or_register_back, "field 'login_or_register_back'");
    target.login_or_register_back = finder.castView(view, R.id.login_or_register_back, "field 'login_or_register_back'");
  }

  /**
   * Only the fields are cleared, because bind set no listeners and so there is nothing else to
   * undo.
   */
  @Override
  public void unbind(T target) {
    target.login_or_register_tb = null;
    target.login_or_register_vp = null;
    target.login_or_register_back = null;
  }
}
