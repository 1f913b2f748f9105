/*
 * Wires a MessageActivity to its layout. bind looks up the refresh layout and the title text view
 * by id and casts them into the activity's fields. It also sends clicks on the back button and the
 * load-failure button to the activity's onClick. unbind clears only the two view fields and leaves
 * the click listeners on the views, so the activity must not use those fields after unbind.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.MessageActivity>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView fails at bind time if an id is missing from the source view tree, and the
	 * quoted text names the field or method that needed it.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		target.message_refresh = finder.castView(finder.<View> findRequiredView(source, R.id.message_refresh,
				"field 'message_refresh'"), R.id.message_refresh, "field 'message_refresh'");

		target.title_name = finder
				.castView(finder.<View> findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name,
						"field 'title_name'");
		// Each click goes through a DebouncingOnClickListener, which drops rapid repeat taps
		// before onClick runs.
		View view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});

		view = finder.findRequiredView(source, R.id.load_fail_btn, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind(T target) {

		target.message_refresh = null;

		target.title_name = null;

	}
}
