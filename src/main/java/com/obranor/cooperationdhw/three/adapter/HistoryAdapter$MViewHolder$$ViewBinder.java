/*
 * Binds and releases the single historyItem text view of a HistoryAdapter row holder, looking it
 * up by id and casting it to TextView.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;

public class HistoryAdapter$MViewHolder$$ViewBinder<T extends HistoryAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_item, "field 'historyItem'");
    target.historyItem = finder.castView(view, R.id.history_item, "field 'historyItem'");
  }

  /**
   * Drops the holder's reference to the view.
   */
  @Override public void unbind(T target) {
    target.historyItem = null;
  }
}
