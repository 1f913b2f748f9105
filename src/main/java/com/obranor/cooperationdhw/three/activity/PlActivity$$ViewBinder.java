/*
 * Binds PlActivity's view fields and click handling to an inflated view tree. bind looks up each
 * view by id, casts it to its field's type and assigns eleven fields. It gives three views a
 * debouncing click listener that forwards to the activity's onClick. unbind nulls the same eleven
 * fields. Each description string names the field or method, so a missing or mistyped view fails
 * with a message naming it.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class PlActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.PlActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails rather than returning null when the id is absent from source, so
        // every field is non-null once bind completes.
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.plTitle = finder.castView(finder.findRequiredView(source, R.id.pl_title, "field 'plTitle'"), R.id.pl_title, "field 'plTitle'");
        target.plContent = finder.castView(finder.findRequiredView(source, R.id.pl_content, "field 'plContent'"), R.id.pl_content, "field 'plContent'");
        target.plTime = finder.castView(finder.findRequiredView(source, R.id.pl_time, "field 'plTime'"), R.id.pl_time, "field 'plTime'");
        target.plRecycler = finder.castView(finder.findRequiredView(source, R.id.pl_recycler, "field 'plRecycler'"), R.id.pl_recycler, "field 'plRecycler'");
        target.allProgressLl = finder.castView(finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'"), R.id.all_progress_ll, "field 'allProgressLl'");
        target.allLoadFailRl = finder.castView(finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'"), R.id.all_load_fail_rl, "field 'allLoadFailRl'");
        target.mainPlEt = finder.castView(finder.findRequiredView(source, R.id.main_pl_et, "field 'mainPlEt'"), R.id.main_pl_et, "field 'mainPlEt'");
        View view;
        // The submit button is looked up once and used both for its field and for its listener,
        // and the description names both uses.
        view = finder.findRequiredView(source, R.id.main_pl_submit, "field 'mainPlSubmit' and method 'onClick'");
        target.mainPlSubmit = finder.castView(view, R.id.main_pl_submit, "field 'mainPlSubmit'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.plRefresh = finder.castView(finder.findRequiredView(source, R.id.pl_refresh, "field 'plRefresh'"), R.id.pl_refresh, "field 'plRefresh'");
        view = finder.findRequiredView(source, R.id.all_load_fail, "field 'all_load_fail' and method 'onClick'");
        target.all_load_fail = finder.castView(view, R.id.all_load_fail, "field 'all_load_fail'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back arrow has no field, so it is looked up only for its listener and is not touched
        // by unbind.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears only the field references; the listeners set in bind stay on the views.
        target.titleName = null;
        target.plTitle = null;
        target.plContent = null;
        target.plTime = null;
        target.plRecycler = null;
        target.allProgressLl = null;
        target.allLoadFailRl = null;
        target.mainPlEt = null;
        target.mainPlSubmit = null;
        target.plRefresh = null;
        target.all_load_fail = null;
    }
}
