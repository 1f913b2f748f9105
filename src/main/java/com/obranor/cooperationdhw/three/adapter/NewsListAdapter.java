/*
 * Shows news rows from R.layout.comment_item, each with a title, a second line and a tap that
 * opens NewsDetailsActivity. Rows come from middleList when it is non-null and from bottomList
 * otherwise. getItemCount and onBindViewHolder make the same choice, so the count and the bound
 * data come from the same list. Each tap sends the item URL, the title, an article-page URL built
 * from the item URL, the formatted time of the tap and fixed other and state values as intent
 * extras.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.HomeBean;
import com.obranor.cooperationdhw.three.bean.HomeMiddle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 资讯列表
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {

    Context context;
    List<HomeMiddle> middleList;
    /**
     * Read only when middleList is null, both for binding and for the item count.
     */
    List<HomeBean.Bottom> bottomList;

    public NewsListAdapter(Context context,
                           List<HomeMiddle> middles) {
        this.context = context;
        this.middleList = middles;

    }










    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        // In the middleList branch the second line shows the category name and the intent type is
        // "14". In the bottomList branch it shows the item time and the type is "2".
        if (middleList != null) {
            holder.titleView.setText(middleList.get(position).getTitle());
            holder.fromView.setText(middleList.get(position).getCatename());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //获取系统时间
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                    // sc_time holds the time of the tap, not of the article: a two-digit month and
                    // day with Chinese unit characters, then the time in 24-hour form to the
                    // second.
                    Date date = new Date(System.currentTimeMillis());
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("news_detail", middleList.get(position).getUrl());
                    intent.putExtra("type", "14");
                    intent.putExtra("title", middleList.get(position).getTitle());
                    // The article-page value is a fixed prefix followed directly by the item's
                    // URL, while news_detail carries the bare URL.
                    intent.putExtra("url", "http://app.example/app/index/index/article?url=" + middleList.get(position).getUrl());
                    intent.putExtra("sc_time", sdf.format(date));
                    intent.putExtra("other", "");
                    intent.putExtra("state", "1");
                    context.startActivity(intent);
                }
            });

        } else {
            // This branch mirrors the middleList branch but reads from bottomList and shows the
            // item's time in place of a category.
            holder.titleView.setText(bottomList.get(position).getTitle());
            holder.fromView.setText(bottomList.get(position).getTime());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //获取系统时间
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("news_detail", bottomList.get(position).getUrl());
                    intent.putExtra("type", "2");
                    intent.putExtra("title", bottomList.get(position).getTitle());
                    intent.putExtra("url", "http://app.example/app/index/index/article?url=" + bottomList.get(position).getUrl());
                    intent.putExtra("sc_time", sdf.format(date));
                    intent.putExtra("other", "");
                    intent.putExtra("state", "1");
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null middleList switches the count to bottomList, which matches the branch
        // onBindViewHolder takes.
        if (middleList == null) {
            return bottomList.size();
        } else {
            return middleList.size();
        }
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView fromView;
        RelativeLayout itemLayout;
        ImageView imageView;

        /**
         * All four views are looked up once per inflated row; the bind method sets only the title,
         * the second line and the click listener.
         */
        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.comment_item_title);
            fromView = itemView.findViewById(R.id.comment_item_from);
            itemLayout = itemView.findViewById(R.id.comment_ll);
            imageView = itemView.findViewById(R.id.comment_item_img);
        }
    }
}
