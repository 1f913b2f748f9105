/*
 * Binds QhJSActivity's five view fields by id and routes clicks on the back arrow and the
 * load-failure text to its onClick. Field names differ from their ids: hq_refresh and hq_recycle
 * come from live_refresh and live_recycle. unbind nulls the five fields. The two clickable views
 * have no field and keep their listeners.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class QhJSActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.QhJSActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the id is absent, so every field is
        // set once bind completes.
        target.hq_refresh = finder.castView(finder.findRequiredView(source, R.id.live_refresh, "field 'hq_refresh'"), R.id.live_refresh, "field 'hq_refresh'");
        target.hq_recycle = finder.castView(finder.findRequiredView(source, R.id.live_recycle, "field 'hq_recycle'"), R.id.live_recycle, "field 'hq_recycle'");
        target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
        target.all_progress = finder.castView(finder.findRequiredView(source, R.id.all_progress, "field 'all_progress'"), R.id.all_progress, "field 'all_progress'");
        target.all_load_fail_rl = finder.castView(finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'all_load_fail_rl'"), R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The retry text is looked up only for its listener; the activity shows and hides its
        // parent panel all_load_fail_rl instead.
        view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.hq_refresh = null;
        target.hq_recycle = null;
        target.title_name = null;
        target.all_progress = null;
        target.all_load_fail_rl = null;
    }
}
