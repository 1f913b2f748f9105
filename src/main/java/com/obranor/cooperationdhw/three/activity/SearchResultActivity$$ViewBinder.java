/*
 * Connects SearchResultActivity's five view fields to its layout and routes two clicks to
 * onViewClicked. bind finds and casts the title, list, progress bar, failure panel and refresh
 * layout into fields. It then puts debouncing listeners, with no field, on the back button and the
 * failure view. unbind nulls the five fields.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class SearchResultActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses the description string to name the field in the error raised when the
        // id is missing from the layout.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.live_recycle, "field 'liveRecycle'");
        target.liveRecycle = finder.castView(view, R.id.live_recycle, "field 'liveRecycle'");
        view = finder.findRequiredView(source, R.id.all_progress, "field 'allProgress'");
        target.allProgress = finder.castView(view, R.id.all_progress, "field 'allProgress'");
        view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
        target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
        view = finder.findRequiredView(source, R.id.live_refresh, "field 'liveRefresh'");
        target.liveRefresh = finder.castView(view, R.id.live_refresh, "field 'liveRefresh'");
        // The back button and the failure view only get a listener; the activity holds no field
        // for them.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleName = null;
        target.liveRecycle = null;
        target.allProgress = null;
        target.allLoadFailRl = null;
        target.liveRefresh = null;
    }
}
