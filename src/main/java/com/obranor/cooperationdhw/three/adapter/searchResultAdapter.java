/*
 * Lists either News items or SeeHistory items in hq_item rows, chosen by whether the news list is
 * null. A non-null news list wins; otherwise seeHistories supplies both the count and the row
 * data. Each row shows a title and a time, news rows also load an image with Glide, and history
 * rows hide the image. Taps open NewsDetailsActivity from the news list when type is "1", and
 * AdvOpenActivity from seeHistories otherwise. ButterKnife fills the ViewHolder fields when each
 * holder is built.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.dao.News;
import com.obranor.cooperationdhw.three.bean.dao.SeeHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class searchResultAdapter extends RecyclerView.Adapter {

    Context context;
    Activity activity;
    /**
     * At least one of news and seeHistories must be non-null, because getItemCount and bindItem
     * fall back to seeHistories without checking it.
     */
    List<News> news;
    List<SeeHistory> seeHistories;
    /**
     * type picks the click target separately from which list is present, so type "1" needs a
     * non-null news list.
     */
    String type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    /**
     * Every view type gets the same hq_item layout, and the viewType value is not used.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            default:
                return createHolder(viewGroup, viewType);
        }
    }

    public searchResultAdapter(Context context, Activity activity, List<News> news, List<SeeHistory> seeHistories, String type) {
        this.context = context;
        this.activity = activity;
        this.news = news;
        this.seeHistories = seeHistories;
        this.type = type;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hq_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder viewHolder, final int position) {

        if (news != null) {
            viewHolder.itemTime.setText(news.get(position).getCreatedTime());
            viewHolder.itemTitle.setText(news.get(position).getTitle());
            Glide.with(context)
                    .load(news.get(position).getImg())
                    .placeholder(R.mipmap.bg_default)
                    .into(viewHolder.item_img);

        } else {
            viewHolder.itemTime.setText(seeHistories.get(position).getCreatedTime());
            viewHolder.itemTitle.setText(seeHistories.get(position).getTitle());
            // History rows carry no image, so the image view is collapsed instead of left blank.
            viewHolder.item_img.setVisibility(View.GONE);
        }
        viewHolder.vpItem.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {
                if ("1".equals(type)) {
                    // Formats the tap-time clock as month, day and 24-hour time, and sends it as
                    // sc_time.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");  //设置时间显示格式
                    Date d1 = new Date(System.currentTimeMillis());
                    String str = sdf.format(d1);  //用sdf.format( d )直接格式化Date为字符串。
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("news_detail", news.get(position).getUrl());
                    intent.putExtra("type", "14");
                    intent.putExtra("title", news.get(position).getTitle());
                    // news_detail carries the bare item URL, while url wraps it in a fixed server
                    // article path with a service parameter. Type "14" and state "1" are fixed
                    // values.
                    intent.putExtra("url", "http://app-server.example/app/index/index/article?service=App.Mixed_Silver.Byzx&url=" + news.get(position).getUrl());
                    intent.putExtra("sc_time", str);
                    intent.putExtra("other", "");
                    intent.putExtra("state", "1");
                    context.startActivity(intent);
                } else {
                    // Any type other than "1" opens the history entry's URL in AdvOpenActivity
                    // with a fixed title and type "5".
                    Intent intent = new Intent(context, AdvOpenActivity.class);
                    intent.putExtra("Content", "详情");
                    intent.putExtra("adv_url", seeHistories.get(position).getUrl());
                    intent.putExtra("type", "5");
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the same null test as bindItem, so both always read from the same
        // list.
        if (news != null)
            return news.size();
        else return seeHistories.size();
    }

    /**
     * The fields are package-visible, not private, so the binder class in the same package can
     * assign and clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_time)
        TextView itemTime;
        @Bind(R.id.vp_item)
        RelativeLayout vpItem;
        @Bind(R.id.item_img)
        ImageView item_img;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
