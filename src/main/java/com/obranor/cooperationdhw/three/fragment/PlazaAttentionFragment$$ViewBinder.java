/*
 * Connects a PlazaAttentionFragment to its layout through ButterKnife: bind finds each of five
 * required views by id in the source and casts it into the same-named field of the target. unbind
 * sets those fields back to null. findRequiredView reports a missing id with the quoted field
 * text, and castView does the same when a view has the wrong type. No click listeners are
 * attached.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class PlazaAttentionFragment$$ViewBinder<T extends PlazaAttentionFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'");
        target.allProgressLl = finder.castView(view, R.id.all_progress_ll, "field 'allProgressLl'");
        view = finder.findRequiredView(source, R.id.vp3_bottom_recycler, "field 'vp3BottomRecycler'");
        target.vp3BottomRecycler = finder.castView(view, R.id.vp3_bottom_recycler, "field 'vp3BottomRecycler'");
        view = finder.findRequiredView(source, R.id.all_load_fail, "field 'allLoadFail'");
        target.allLoadFail = finder.castView(view, R.id.all_load_fail, "field 'allLoadFail'");
        view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
        target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
        view = finder.findRequiredView(source, R.id.vp3_refresh, "field 'vp3Refresh'");
        target.vp3Refresh = finder.castView(view, R.id.vp3_refresh, "field 'vp3Refresh'");
    }

    /**
     * Only the field references are cleared; the views themselves are not changed.
     */
    @Override public void unbind(T target) {
        target.allProgressLl = null;
        target.vp3BottomRecycler = null;
        target.allLoadFail = null;
        target.allLoadFailRl = null;
        target.vp3Refresh = null;
    }
}
