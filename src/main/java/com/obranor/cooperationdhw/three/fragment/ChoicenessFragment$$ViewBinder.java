/*
 * Connects ChoicenessFragment's layout to its fields and click handler. bind looks up each view by
 * id in the source; findRequiredView fails when a view is missing, and the description string
 * names the field or method in that error. Eight views are cast into fields. Eight ids, two of
 * them also fields, get a DebouncingOnClickListener that passes the click on to onViewClicked,
 * which branches on the view's id. unbind nulls the eight fields but leaves the listeners on the
 * views.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class ChoicenessFragment$$ViewBinder<T extends ChoicenessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for each lookup; each cast reads it straight after the matching
        // findRequiredView.
        view = finder.findRequiredView(source, R.id.choiceness_progress, "field 'choicenessProgress'");
        target.choicenessProgress = finder.castView(view, R.id.choiceness_progress, "field 'choicenessProgress'");
        view = finder.findRequiredView(source, R.id.choiceness_recycler, "field 'choicenessRecycler'");
        target.choicenessRecycler = finder.castView(view, R.id.choiceness_recycler, "field 'choicenessRecycler'");
        // One lookup supplies both the field and the click target, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.choiceness_fail, "field 'choicenessFail' and method 'onViewClicked'");
        target.choicenessFail = finder.castView(view, R.id.choiceness_fail, "field 'choicenessFail'");
        // Every listener passes the tapped view to the same onViewClicked, so the handler can only
        // tell the clicks apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh layout and both progress bars and recyclers have no click wiring; they are
        // only stored.
        view = finder.findRequiredView(source, R.id.choiceness_refresh, "field 'choicenessRefresh'");
        target.choicenessRefresh = finder.castView(view, R.id.choiceness_refresh, "field 'choicenessRefresh'");
        view = finder.findRequiredView(source, R.id.choiceness_sp_progress, "field 'choicenessSpProgress'");
        target.choicenessSpProgress = finder.castView(view, R.id.choiceness_sp_progress, "field 'choicenessSpProgress'");
        view = finder.findRequiredView(source, R.id.choiceness_sp_recycler, "field 'choicenessSpRecycler'");
        target.choicenessSpRecycler = finder.castView(view, R.id.choiceness_sp_recycler, "field 'choicenessSpRecycler'");
        // The same pairing as the list retry above, here for the video section's retry view.
        view = finder.findRequiredView(source, R.id.choiceness_sp_fail, "field 'choicenessSpFail' and method 'onViewClicked'");
        target.choicenessSpFail = finder.castView(view, R.id.choiceness_sp_fail, "field 'choicenessSpFail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // fx_kx is only stored; it gets no click listener.
        view = finder.findRequiredView(source, R.id.fx_kx, "field 'fx_kx'");
        target.fx_kx = finder.castView(view, R.id.fx_kx, "field 'fx_kx'");
        // From here on, views are looked up only for clicks and are not kept in fields, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.choiceness_bywd, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choiceness_tzlc, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choiceness_byxy, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sc_lijl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sp_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.choicenessProgress = null;
        target.choicenessRecycler = null;
        target.choicenessFail = null;
        target.choicenessRefresh = null;
        target.choicenessSpProgress = null;
        target.choicenessSpRecycler = null;
        target.choicenessSpFail = null;
        target.fx_kx = null;
    }
}
