/*
 * Binds a MessageDetailActivity's views. bind resolves the title text view and the three detail
 * text views by id and casts each one into its field. It also routes back-button clicks through a
 * debouncing listener to the activity's onClick. A missing id makes bind fail with the quoted
 * field or method name. unbind nulls the four view fields and leaves the click listener in place.
 */
package com.obranor.cooperationdhw.three.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;

public class MessageDetailActivity$$ViewBinder<T extends com.obranor.cooperationdhw.three.activity.MessageDetailActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		target.title_name = finder
				.castView(finder.<View> findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name,
						"field 'title_name'");

		target.message_detail_title = finder.castView(
				finder.<View> findRequiredView(source, R.id.message_detail_title, "field 'message_detail_title'"),
				R.id.message_detail_title, "field 'message_detail_title'");

		target.message_detail_time = finder.castView(
				finder.<View> findRequiredView(source, R.id.message_detail_time, "field 'message_detail_time'"),
				R.id.message_detail_time, "field 'message_detail_time'");

		target.message_detail_content = finder.castView(
				finder.<View> findRequiredView(source, R.id.message_detail_content, "field 'message_detail_content'"),
				R.id.message_detail_content, "field 'message_detail_content'");

		// The back button has no field. It is looked up only to attach the listener, so unbind has
		// nothing to clear for it.
		View view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind(T target) {

		target.title_name = null;

		target.message_detail_title = null;

		target.message_detail_time = null;

		target.message_detail_content = null;

	}
}
