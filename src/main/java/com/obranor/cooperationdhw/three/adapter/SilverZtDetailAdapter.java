/*
 * Lists the sections of a topic detail, each row a big title over a nested RecyclerView whose
 * ContentsBean entries ZtDetailAdapter shows. Every bind builds a fresh child adapter and
 * LinearLayoutManager for the row, so a recycled row shows the section it was just bound to.
 * setItems swaps the whole list and redraws every row.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.bean.SilverZtDetailBean;

import java.util.List;

/**
 * 专题详情主Adapter
 */
public class SilverZtDetailAdapter extends RecyclerView.Adapter{

    Context context;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    List<SilverZtDetailBean.ContentsBeanX> items;

    public SilverZtDetailAdapter(List<SilverZtDetailBean.ContentsBeanX> items,
                                 Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<SilverZtDetailBean.ContentsBeanX> items) {
        this.items = items;
        // Without this notify, RecyclerView would keep showing rows counted from the old list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ZtDetailViewHolder) holder,position);
    }

    public ZtDetailViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.silverzt_detail_item,parent,false);
        return new ZtDetailViewHolder(view);
    }

    public void bindViewHolder(ZtDetailViewHolder holder, int position) {
        holder.detailItemBigTitle.setText(items.get(position).getTitle());
        // Each bind replaces childAdapter, so after a pass the field refers only to the adapter of
        // the last bound row.
        childAdapter = new ZtDetailAdapter(items.get(position).getContents(),context);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(childAdapter);
    }

    class ZtDetailViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.detail_item_ll)
        LinearLayout detailItemLl;
        @Bind(R.id.detail_item_bigtitle)
        TextView detailItemBigTitle;
        @Bind(R.id.detail_item_recycler)
        RecyclerView recyclerView;
        public ZtDetailViewHolder(View v) {
            super(v);
            // Sets the @Bind fields below through the matching ViewBinder, and they stay null
            // until this runs.
            ButterKnife.bind(this,v);
        }
    }
    ZtDetailAdapter childAdapter;
}
