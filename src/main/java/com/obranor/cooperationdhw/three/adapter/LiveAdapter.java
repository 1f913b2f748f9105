/*
 * Fills live-feed rows with a time label and a title taken from each LiveDetail.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.support.v7.widget.RecyclerView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.bean.InformationLiveBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class LiveAdapter extends BGARecyclerViewAdapter<InformationLiveBean.LiveDetail> {

    public LiveAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.live_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, InformationLiveBean.LiveDetail item) {
        // An empty time is shown as it is. A non-empty time keeps the characters from index 11 to
        // the end, so a 19-character value shows its last 8. A non-empty value shorter than 11
        // characters makes substring throw.
        if (item.getTime().isEmpty()){
            helper.getTextView(R.id.live_time).setText(item.getTime());
        }else {
            // show only the part of the timestamp after the date
            helper.getTextView(R.id.live_time).setText(item.getTime().substring(11,item.getTime().length()));
        }

        helper.getTextView(R.id.live_content).setText(item.getTitle());
    }
}
