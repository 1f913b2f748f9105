/*
 * Lists MJZLBean articles by title and time and opens NewsDetailsActivity for the tapped one. The
 * intent carries the item's url twice, once as it is and once appended to a fixed base address. It
 * also carries the click time formatted by the pattern shown, along with fixed type, other and
 * state values.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.MJZLBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class MjzlDetailAdapter extends BGARecyclerViewAdapter<MJZLBean> {

    Context context;

    public MjzlDetailAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.mjzl_detail_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final MJZLBean item) {
        helper.getTextView(R.id.mjzl_detail_item_title).setText(item.getTitle());
        helper.getTextView(R.id.mjzl_detail_item_time).setText(item.getTime());
        helper.getView(R.id.mjzl_detail_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new formatter is made on each click and uses the device's default locale and
                // time zone. The pattern gives two-digit month and day, then hours, minutes and
                // seconds, with no year.
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", item.getUrl());
                // These are fixed strings: this adapter always sends type 9, an empty other and
                // state 1.
                intent.putExtra("type", "9");
                intent.putExtra("title", item.getTitle());
                intent.putExtra("url", "http://news.example/app/index/index/article&url=" + item.getUrl());
                intent.putExtra("sc_time", sdf.format(date));
                intent.putExtra("other", "");
                intent.putExtra("state", "1");
                context.startActivity(intent);
            }
        });
    }
}
