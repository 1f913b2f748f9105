/*
 * Binds the activity's five view fields and its click handling to views looked up by resource id
 * in the given source, and clears those fields again on unbind. bind finds each required view,
 * casts it to the field's declared type and assigns it. It then attaches a debouncing listener to
 * the back button and to the load-failure view, and that listener forwards to the activity's
 * onClick. unbind nulls only the fields, so both click listeners stay on their views.
 */
package com.obranor.cooperationdhw.three.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreVidelActivity$$ViewBinder<T extends MoreVidelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error ButterKnife raises when the layout
        // has no view with this id.
        target.live_recycle = finder.castView((View) finder.findRequiredView(source, R.id.live_recycle, "field 'live_recycle'"), R.id.live_recycle, "field 'live_recycle'");
        target.live_refresh = finder.castView((View) finder.findRequiredView(source, R.id.live_refresh, "field 'live_refresh'"), R.id.live_refresh, "field 'live_refresh'");
        target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.all_progress = finder.castView((View) finder.findRequiredView(source, R.id.all_progress, "field 'all_progress'"), R.id.all_progress, "field 'all_progress'");
        target.all_load_fail_rl = finder.castView((View) finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'all_load_fail_rl'"), R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
        ((View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.all_load_fail, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling these references drops the activity's hold on its views, and the fields must not
        // be used after unbind.
        target.live_recycle = null;
        target.live_refresh = null;
        target.titleName = null;
        target.all_progress = null;
        target.all_load_fail_rl = null;
    }
}
