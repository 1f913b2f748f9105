/*
 * Wires ProfileFragment's layout to its fields and click handler through ButterKnife. bind looks
 * up each id on the given source with the Finder, casts six of the views into the fragment's
 * fields, and gives fourteen views a debouncing click listener. Each listener forwards to the
 * fragment's single onClick, which then switches on the view id. unbind clears those six fields
 * again; the listeners stay on the views.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind throw,
     * with the quoted description naming the field or method that needed it. The views are visited
     * in a fixed order, but no step depends on an earlier one.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holder for the view just found, reused so the same view can both be cast into a field
        // and receive a listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.me_name, "field 'me_name' and method 'onClick'");
        // castView checks the found view against the field's declared type, such as TextView or
        // CircleImageView, and fails with this description if they differ.
        target.me_name = finder.castView(view, R.id.me_name, "field 'me_name'");
        // ButterKnife's debouncing listener shares one enabled flag across all such listeners, so
        // a second click on any bound view before the first is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_touxiang, "field 'me_touxiang' and method 'onClick'");
        target.me_touxiang = finder.castView(view, R.id.me_touxiang, "field 'me_touxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // me_adv is bound as a field only and gets no click listener, matching its absence from
        // the fragment's OnClick id list.
        target.me_adv = finder.castView((View) finder.findRequiredView(source, R.id.me_adv, "field 'me_adv'"), R.id.me_adv, "field 'me_adv'");
        view = (View) finder.findRequiredView(source, R.id.me_message_num, "field 'me_message_num' and method 'onClick'");
        target.me_message_num = finder.castView(view, R.id.me_message_num, "field 'me_message_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_fb_num, "field 'me_fb_num' and method 'onClick'");
        target.me_fb_num = finder.castView(view, R.id.me_fb_num, "field 'me_fb_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_sc_num, "field 'me_sc_num' and method 'onClick'");
        target.me_sc_num = finder.castView(view, R.id.me_sc_num, "field 'me_sc_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the ids have no field in the fragment; they are looked up only to attach
        // the forwarding listener.
        view = (View) finder.findRequiredView(source, R.id.me_loginout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_check, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_fenxiang, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_qchc, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_change, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_bang, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_fans_num, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.me_lsjl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the six field references are nulled; the listeners set in bind stay on the views and
     * still point at target.
     */
    @Override public void unbind(T target) {
        target.me_name = null;
        target.me_touxiang = null;
        target.me_adv = null;
        target.me_message_num = null;
        target.me_fb_num = null;
        target.me_sc_num = null;
    }
}
