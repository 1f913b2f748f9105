/*
 * Wires a Kxfragment's views through ButterKnife: bind looks up each required view by id in the
 * source and casts it into the matching field of the target. For the two clickable ids, bind also
 * attaches a debouncing listener that forwards the click to target.onClick. unbind nulls the four
 * view fields again but leaves the click listeners on their views.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class Kxfragment$$ViewBinder<T extends Kxfragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.kx_sskx_recycler, "field 'kxSskxRecycler'");
        target.kxSskxRecycler = finder.castView(view, R.id.kx_sskx_recycler, "field 'kxSskxRecycler'");
        view = finder.findRequiredView(source, R.id.kx_sskx_progress, "field 'kxSskxProgress'");
        target.kxSskxProgress = finder.castView(view, R.id.kx_sskx_progress, "field 'kxSskxProgress'");
        // kx_sskx_tv is both a field and a click target, so its description names both;
        // findRequiredView puts that text in the error it raises when the id is missing.
        view = finder.findRequiredView(source, R.id.kx_sskx_tv, "field 'kxSskxTv' and method 'onClick'");
        target.kxSskxTv = finder.castView(view, R.id.kx_sskx_tv, "field 'kxSskxTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
            	target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.live_refresh, "field 'liveRefresh'");
        target.liveRefresh = finder.castView(view, R.id.live_refresh, "field 'liveRefresh'");
        // kx_refresh_tv gets only a click listener and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.kx_refresh_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
            	target.onClick(view);
            }
        });
    }

    @Override public void unbind(T target) {
        target.kxSskxRecycler = null;
        target.kxSskxProgress = null;
        target.kxSskxTv = null;
        target.liveRefresh = null;
    }
}
