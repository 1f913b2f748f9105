/*
 * Binds GuiJInShuBean items to guijinshu_item rows. Each row shows a title, a summary from getJj
 * and a thumbnail loaded with a CornerTransform of 4 and the bg_default placeholder. The image URL
 * comes from thumb when that is non-empty and from thumb2 otherwise. Tapping a row opens
 * NewsDetailsActivity with the item's URL and title and type "11".
 */
package com.obranor.cooperationdhw.three.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.GuiJInShuBean;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class GuiJinShuAdapter extends BGARecyclerViewAdapter<GuiJInShuBean> {
    /**
     * context builds the corner transform and starts the details screen, while activity is the
     * first argument of every ImageLoader.load call.
     */
    Context context;

    Activity activity;
    public GuiJinShuAdapter(RecyclerView recyclerView, Context context, Activity activity) {
        super(recyclerView, R.layout.guijinshu_item);
    this.context=context;
    this.activity=activity;
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, GuiJInShuBean item) {
      helper.getTextView(R.id.guijinshu_item_title).setText(item.getTitle());
      helper.getTextView(R.id.guijinshu_item_content).setText(item.getJj());
        // thumb2 is used whenever thumb is null or empty, and it is passed to the loader without a
        // check of its own.
        if (item.getThumb()!=null&& !TextUtils.isEmpty(item.getThumb())){
            ImageLoader.load(activity, new CornerTransform(context, 4), item.getThumb(), helper.getImageView(R.id.guijinshu_item_img), R.mipmap.bg_default);
        }else {
            ImageLoader.load(activity, new CornerTransform(context, 4), item.getThumb2(), helper.getImageView(R.id.guijinshu_item_img), R.mipmap.bg_default);
        }
        // The listener is replaced on every bind, so a recycled row opens the item it shows now,
        // not the one it was created for.
        helper.getView(R.id.guijinshu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", item.getUrl());
                intent.putExtra("type", "11");
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
    }
}
