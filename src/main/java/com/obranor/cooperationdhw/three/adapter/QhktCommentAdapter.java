/*
 * Binds QHKTBean rows into the comment_item layout with title, created time and a
 * corner-transformed thumbnail, and hides the from label. Tapping opens NewsDetailsActivity with
 * type 9, state 1, an empty other and the tap time. It also sends a url built from a different
 * fixed base address that puts a service parameter before the item's url.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.QHKTBean;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class QhktCommentAdapter extends BGARecyclerViewAdapter<QHKTBean> {

    Context context;
    Activity activity;

    public QhktCommentAdapter(RecyclerView recyclerView, Context context,Activity activity) {
        super(recyclerView, R.layout.comment_item);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final QHKTBean item) {

        helper.getTextView(R.id.comment_item_title).setText(item.getTitle());
        helper.getTextView(R.id.comment_item_time).setText(item.getCreatedTime());
        // The from label is hidden on every bind, so reused rows never show it.
        helper.getTextView(R.id.comment_item_from).setVisibility(View.GONE);
        // CornerTransform gets 4 as its second argument, and the load goes through the activity,
        // with R.mipmap.touxiang passed as the last argument.
        ImageLoader.loadInActivity(activity,new CornerTransform(context,4),item.getThumb(),helper.getImageView(R.id.comment_item_img), R.mipmap.touxiang);
        helper.getView(R.id.comment_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail",item.getUrl());
                intent.putExtra("type","9");
                intent.putExtra("title",item.getTitle());
                // Unlike the other news adapters, this address carries a service query parameter
                // ahead of url.
                intent.putExtra("url","http://news.example/app/index/index/article?service=App.Mixed_Cnfol.Article&url="+item.getUrl());
                intent.putExtra("sc_time",sdf.format(date));
                intent.putExtra("other","");
                intent.putExtra("state","1");
                context.startActivity(intent);
            }
        });

    }
}
