/*
 * Fills rows of futures_commentary_item from FuturesCommentary items. The BGA adapter base
 * inflates the layout and passes each row's helper and item to fillData. Tapping a row opens
 * NewsDetailsActivity with the item's URL and title and type "1".
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.FuturesCommentaryBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class FuturesCommentaryAdapter extends BGARecyclerViewAdapter<FuturesCommentaryBean.FuturesCommentary> {

    public FuturesCommentaryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.futures_commentary_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FuturesCommentaryBean.FuturesCommentary item) {
        helper.getTextView(R.id.futures_commentary_item_name).setText(item.getName());
        helper.getTextView(R.id.futures_commentary_item_time).setText(item.getTime());
        helper.getTextView(R.id.futures_commentary_item_title).setText(item.getTitle());

        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.getView(R.id.futures_commentary_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is not declared in this class, so it is the context held by the
                // BGARecyclerViewAdapter base.
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("news_detail", item.getUrl());
                intent.putExtra("type", "1");
                intent.putExtra("title", item.getTitle());
                mContext.startActivity(intent);
            }
        });
    }
}
