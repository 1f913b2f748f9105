/*
 * Connects RegisterActivity's view fields to the inflated layout and sends its clicks back to the
 * activity. bind looks up each view by id through the finder, casts it into the matching field,
 * and attaches a debouncing click listener to the send-code text, the submit button and the back
 * arrow. Each of these listeners calls the activity's single onClick. unbind clears the same seven
 * fields, so bind must run before the activity reads them.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class RegisterActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The password field is looked up under id register_psd and the phone field under
        // register_name, so the layout ids, not the field names, decide which view lands in each
        // field.
        view = finder.findRequiredView(source, R.id.register_psd, "field 'register_pwd'");
        target.register_pwd = finder.castView(view, R.id.register_psd, "field 'register_pwd'");
        view = finder.findRequiredView(source, R.id.register_name, "field 'register_tel'");
        target.register_tel = finder.castView(view, R.id.register_name, "field 'register_tel'");
        view = finder.findRequiredView(source, R.id.register_codee, "field 'reg_code'");
        target.reg_code = finder.castView(view, R.id.register_codee, "field 'reg_code'");
        // The description string names the field and method in the error that findRequiredView
        // raises when the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.register_getCode, "field 'register_getCode' and method 'onClick'");
        target.register_getCode = finder.castView(view, R.id.register_getCode, "field 'register_getCode'");
        // DebouncingOnClickListener lets one click through and drops rapid repeats, so a quick
        // double tap on send code reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
        target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
        view = finder.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'onClick'");
        target.register_btn = finder.castView(view, R.id.register_btn, "field 'register_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.register_pwd = null;
        target.register_tel = null;
        target.reg_code = null;
        target.register_getCode = null;
        target.title_name = null;
        target.register_btn = null;
        target.titleBack = null;
    }
}
