/*
 * Adapter for a RecyclerView whose rows use the find2_sp layout, with each row's views bound
 * through ButterKnife in the holder. onCreateViewHolder and onBindViewHolder hand off to
 * createHolder and bindItem, and the row count comes from the videos list, capped at two.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.bean.VideoNewBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;

import java.util.ArrayList;
import java.util.List;

public class Find2Sp extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AttachCallback {
    /**
     * Starts empty; getItemCount reads its size.
     */
    List<VideoNewBean> videos = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders in this adapter.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find2_sp, parent,false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position){

    }
    @Override
    public int getItemCount() {
        // Shows at most two rows: with five videos the count is 2, with one it is 1, and with none
        // the list is blank.
        if (videos.size()>2){
            return 2;
        }else {
            return videos.size();
        }

    }

    @Override
    public void attachView(CallBackResult result) {

    }

    @Override
    public void detachView(CallBackResult result) {

    }

    /**
     * Holds one row's views; the constructor binds the annotated fields from the item view when
     * the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.find2_sp_img)
        ImageView find2SpImg;
        @Bind(R.id.find2_sp_name)
        TextView find2SpName;
        @Bind(R.id.find2_sp_sc_icon)
        TextView find2SpScIcon;
        @Bind(R.id.find2_sp_sc_tv)
        TextView find2SpScTv;
        @Bind(R.id.find2_sp_sc_ll)
        LinearLayout find2SpScLl;
        @Bind(R.id.find2_sp_item_ll)
        LinearLayout find2SpItemLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
