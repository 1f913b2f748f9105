/*
 * Binds a MoreFindActivity's views. bind resolves the title, recycler view, progress bar, failure
 * text, failure panel and refresh layout by id and casts each one into its field. The failure
 * text, failure panel, refresh layout and back button also get a debouncing click listener that
 * forwards to the activity's onClick. For the first three, a single lookup serves both the field
 * and the listener. unbind nulls the six fields but leaves the listeners attached.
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

public class MoreFindActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.MoreFindActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		target.titleName = finder
				.castView(finder.<View> findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name,
						"field 'titleName'");

		target.liveRecycle = finder.castView(finder.<View> findRequiredView(source, R.id.live_recycle,
				"field 'liveRecycle'"), R.id.live_recycle, "field 'liveRecycle'");

		target.allProgress = finder.castView(finder.<View> findRequiredView(source, R.id.all_progress,
				"field 'allProgress'"), R.id.all_progress, "field 'allProgress'");

		// The description names both the field and the method, so the error for a missing id
		// reports every use of that view.
		View view = finder.findRequiredView(source, R.id.all_load_fail, "field 'allLoadFail' and method 'onClick'");
		target.allLoadFail = finder.castView(view, R.id.all_load_fail, "field 'allLoadFail'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});

		// The failure panel and the refresh layout forward clicks to the same onClick, which
		// chooses what to do by view id.
		view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl' and method 'onClick'");
		target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});

		view = finder.findRequiredView(source, R.id.live_refresh, "field 'liveRefresh' and method 'onClick'");
		target.liveRefresh = finder.castView(view, R.id.live_refresh, "field 'liveRefresh'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});

		// The back button has no field. It is resolved only so that the listener can be attached.
		view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind(T target) {

		target.titleName = null;

		target.liveRecycle = null;

		target.allProgress = null;

		target.allLoadFail = null;

		target.allLoadFailRl = null;

		target.liveRefresh = null;

	}
}
