/*
 * Binds SilverZTBean items into the silverzt_item layout, showing the title, the content text and
 * a rounded-corner image. A tap on the row opens SilverZtDetailActivity with the item's URL under
 * the "detail_url" extra. Each bind attaches a fresh listener that captures the bean for that row,
 * so a recycled view opens the item it currently shows.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.SilverZtDetailActivity;
import com.obranor.cooperationdhw.three.bean.SilverZTBean;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

public class SilverZtAdapter extends BGARecyclerViewAdapter<SilverZTBean> {
    Context context;

    public SilverZtAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.silverzt_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final SilverZTBean bean) {
        holder.getTextView(R.id.silverzt_title).setText(bean.getTitle());
        holder.getTextView(R.id.silverzt_content).setText(bean.getContent());
        // Radius 5 is passed to CornerTransform, and the same context serves both the loader and
        // the transform.
        ImageLoader.loadImage(context, new CornerTransform(context, 5), bean.getImg(), holder.getImageView(R.id.silverzt_img), R.mipmap.bg_default);
        holder.getView(R.id.silverzt_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SilverZtDetailActivity.class)
                        .putExtra("detail_url", bean.getUrl()));
            }
        });
    }
}
