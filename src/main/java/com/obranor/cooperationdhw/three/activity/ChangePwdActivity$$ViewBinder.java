/*
 * Generated by ButterKnife for ChangePwdActivity: bind stores the title and the two password
 * inputs in the activity's fields. It sends clicks on the back and confirm buttons, through
 * debouncing listeners, to onViewClicked, which branches on the view id. unbind clears the three
 * fields only.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.change_pwd, "field 'changePwd'");
    target.changePwd = finder.castView(view, R.id.change_pwd, "field 'changePwd'");
    view = finder.findRequiredView(source, R.id.change_confirm_pwd, "field 'changeConfirmPwd'");
    target.changeConfirmPwd = finder.castView(view, R.id.change_confirm_pwd, "field 'changeConfirmPwd'");
    // The two buttons have no fields; they are fetched only so their listeners can be attached,
    // and a missing view fails the whole binding.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.change_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleName = null;
    target.changePwd = null;
    target.changeConfirmPwd = null;
  }
}
