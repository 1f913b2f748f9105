/*
 * Connects SearchActivity's view fields to its layout and routes its clicks to onViewClicked. bind
 * finds each view by id, casts it into a field where the activity declares one, and puts a
 * debouncing listener on the clear icon, the clear-history text and the back button. unbind nulls
 * the five fields it filled.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class SearchActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_ec, "field 'searchEc'");
        target.searchEc = finder.castView(view, R.id.search_ec, "field 'searchEc'");
        // The clear icon is both stored in a field and given a click listener, as the description
        // string says.
        view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onViewClicked'");
        target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.search_clear_history, "field 'searchClearHistory' and method 'onViewClicked'");
        target.searchClearHistory = finder.castView(view, R.id.search_clear_history, "field 'searchClearHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The history container and the list are stored only; they get no listener.
        view = finder.findRequiredView(source, R.id.search_history_rl, "field 'searchHistoryRl'");
        target.searchHistoryRl = finder.castView(view, R.id.search_history_rl, "field 'searchHistoryRl'");
        view = finder.findRequiredView(source, R.id.search_history_recycler, "field 'searchHistoryRecycler'");
        target.searchHistoryRecycler = finder.castView(view, R.id.search_history_recycler, "field 'searchHistoryRecycler'");
        // The back button gets a listener but no field, which is why unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.searchEc = null;
        target.searchClear = null;
        target.searchClearHistory = null;
        target.searchHistoryRl = null;
        target.searchHistoryRecycler = null;
    }
}
