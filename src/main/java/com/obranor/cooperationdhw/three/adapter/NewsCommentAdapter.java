/*
 * Binds QHBKBean items into the comment_item row layout and opens NewsDetailsActivity when a row
 * is tapped. fillData runs for each bound row: it copies the title, nickname and creation time
 * into text views, loads the logo with rounded corners, and attaches a click listener that
 * captures the item. On a tap it builds an Intent whose extras carry the item's URL, its title, a
 * fixed type "10", a server article address built from the item URL, and the current time as text.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.QHBKBean;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsCommentAdapter extends BGARecyclerViewAdapter<QHBKBean> {

    /**
     * The context is used for the corner transform and to start the detail screen, while the
     * activity is what gets passed to ImageLoader.loadImage.
     */
    Context context;
    Activity activity;

    public NewsCommentAdapter(RecyclerView recyclerView, Context context, Activity activity) {
        super(recyclerView, R.layout.comment_item);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final QHBKBean item) {
        holder.getTextView(R.id.comment_item_title).setText(item.getTitle());
        holder.getTextView(R.id.comment_item_from).setText(item.getNickname());
        holder.getTextView(R.id.comment_item_time).setText(item.getCreate_time());
        // Corner radius 4 is passed to CornerTransform, so these thumbnails are rounded slightly
        // less than the silver list's radius of 5.
        ImageLoader.loadImage(activity, new CornerTransform(context, 4), item.getLogo(), holder.getImageView(R.id.comment_item_img), R.mipmap.touxiang);

        holder.getView(R.id.comment_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is taken when the row is tapped, not when it is bound, so sc_time
                // records when the detail screen was opened, as month, day and 24-hour time.
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");  //设置时间显示格式
                Date d1 = new Date(System.currentTimeMillis());
                String str = sdf.format(d1);  //用sdf.format( d )直接格式化Date为字符串。
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", item.getUrl());
                intent.putExtra("type", "10");
                intent.putExtra("title", item.getTitle());
                // The url extra is a fixed server article path with the item's URL appended after
                // url=, while news_detail carries the bare URL.
                intent.putExtra("url", "http://app-server.example/app/index/index/article&url=" + item.getUrl());
                intent.putExtra("sc_time", str);
                intent.putExtra("other", " ");
                intent.putExtra("state", "1");
                context.startActivity(intent);
            }
        });
    }
}
