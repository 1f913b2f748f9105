/*
 * Lists past searches, one text row per History entry, and opens SearchResultActivity with the
 * tapped entry's search name as searchTitle. setHistory swaps in a new list and redraws every row;
 * bindItem sets the text and the click listener each time a row is bound.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.SearchResultActivity;
import com.obranor.cooperationdhw.three.bean.dao.History;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<History> history;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HistoryAdapter(List<History> history, Context context) {
        this.history = history;
        this.context = context;
    }

    /**
     * Replaces the reference rather than copying it, and notifyDataSetChanged makes the view
     * rebind all rows against the new list.
     */
    public void setHistory(List<History> history) {
        this.history = history;
        notifyDataSetChanged();
    }

    public MViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new MViewHolder(view);
    }

    /**
     * position is final so the listener can use it; the listener reads the list at tap time, at
     * the index the row had when it was bound.
     */
    public void bindItem(MViewHolder holder, final int position){
        holder.historyItem.setText(history.get(position).getSearchName());
        holder.historyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,SearchResultActivity.class).putExtra("searchTitle",history.get(position).getSearchName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    /**
     * Row holder whose single TextView is bound from the item view when the holder is created.
     */
    class MViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.history_item)
        TextView historyItem;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
