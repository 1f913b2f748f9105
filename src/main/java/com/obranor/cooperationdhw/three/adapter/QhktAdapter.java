/*
 * Binds QHKTBean rows with title, thumbnail and content, and opens NewsDetailsActivity on tap. The
 * intent carries fixed type 9 and state 1, the item's url in two forms, the tap time, and the
 * item's getJj value as other.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.QHKTBean;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class QhktAdapter extends BGARecyclerViewAdapter<QHKTBean> {

    Context context;
    public QhktAdapter(RecyclerView recyclerView,Context context) {
        super(recyclerView, R.layout.qhkt_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final QHKTBean item) {
        helper.getTextView(R.id.qhkt_title).setText(item.getTitle());
        // An empty thumb falls back to thumb2. Either way the image is loaded through the context
        // with no transform.
        if(item.getThumb().isEmpty()){
            ImageLoader.load(context, item.getThumb2(), helper.getImageView(R.id.qhkt_img));
        }else{
            ImageLoader.load(context, item.getThumb(), helper.getImageView(R.id.qhkt_img));
        }
        helper.getTextView(R.id.qhkt_content).setText(item.getContent());
        helper.getView(R.id.qhkt_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A formatter is made on each tap with the default locale; only the moment of the
                // tap is formatted.
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", item.getUrl());
                intent.putExtra("type", "9");
                intent.putExtra("title", item.getTitle());
                intent.putExtra("url", "http://news.example/app/index/index/article&url=" + item.getUrl());
                intent.putExtra("sc_time", sdf.format(date));
                intent.putExtra("other", item.getJj());
                intent.putExtra("state", "1");
                context.startActivity(intent);
            }
        });
    }
}
