/*
 * Binds LoginActivity's views: two text fields and two images are looked up, cast and stored on
 * the target. Six views get debounced click listeners: back, the password eye icon, login, QQ
 * login, forgot and register. All six call the single target.onClick, which tells them apart by
 * view id. unbind nulls the four stored fields and leaves the listeners attached.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class LoginActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_name, "field 'login_name'");
    target.login_name = finder.castView(view, R.id.login_name, "field 'login_name'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'login_password'");
    target.login_password = finder.castView(view, R.id.login_password, "field 'login_password'");
    // The back image is both stored as a field and given a click listener, so the same view object
    // is used for each.
    view = finder.findRequiredView(source, R.id.login_or_register_back, "field 'loginOrRegisterBack' and method 'onClick'");
    target.loginOrRegisterBack = finder.castView(view, R.id.login_or_register_back, "field 'loginOrRegisterBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dl_mm, "field 'dl_mm' and method 'onClick'");
    target.dl_mm = finder.castView(view, R.id.dl_mm, "field 'dl_mm'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four button views from here on are not stored; only their clicks reach the target.
    view = finder.findRequiredView(source, R.id.login_loginBtn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forgetBtn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_registerBtn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, clicks on the six views still reach target.onClick, because only the fields
    // are cleared.
    target.login_name = null;
    target.login_password = null;
    target.loginOrRegisterBack = null;
    target.dl_mm = null;
  }
}
