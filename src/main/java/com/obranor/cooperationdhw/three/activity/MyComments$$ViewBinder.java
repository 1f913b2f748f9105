/*
 * Binds the activity's six view fields and two click targets by resource id, and nulls the fields
 * on unbind. The all_load_fail view is both a field and a click target, so its one lookup is cast
 * into allLoadFail and also given a debouncing listener that forwards to the activity's onClick.
 * The back button gets the same kind of listener without a field, and unbind leaves both listeners
 * in place.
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

public class MyComments$$ViewBinder<T extends MyComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.liveRecycle = finder.castView((View) finder.findRequiredView(source, R.id.live_recycle, "field 'liveRecycle'"), R.id.live_recycle, "field 'liveRecycle'");
        target.allProgress = finder.castView((View) finder.findRequiredView(source, R.id.all_progress, "field 'allProgress'"), R.id.all_progress, "field 'allProgress'");
        // The description names both the field and the method, so a missing id reports both
        // bindings.
        View view = finder.findRequiredView(source, R.id.all_load_fail, "field 'allLoadFail' and method 'onClick'");
        target.allLoadFail = finder.castView(view, R.id.all_load_fail, "field 'allLoadFail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.allLoadFailRl = finder.castView((View) finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'"), R.id.all_load_fail_rl, "field 'allLoadFailRl'");
        target.liveRefresh = finder.castView((View) finder.findRequiredView(source, R.id.live_refresh, "field 'liveRefresh'"), R.id.live_refresh, "field 'liveRefresh'");
        ((View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the views; the click listeners set in bind
        // are not removed.
        target.titleName = null;
        target.liveRecycle = null;
        target.allProgress = null;
        target.allLoadFail = null;
        target.allLoadFailRl = null;
        target.liveRefresh = null;
    }
}
