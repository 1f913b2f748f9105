/*
 * Shows a list of HomeBean.Bottom news items as rows of title, time and image, and opens
 * NewsDetailsActivity when a row is tapped. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, and these hand off to createHolder and bindViewHolder. The holder finds its
 * views once, so a rebind only sets text, the image and a click listener. The item list is kept by
 * reference, so its contents at bind time and at click time decide what is shown and what is sent.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.HomeBean;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 分类新闻Adapter
 */
public class ClassAdapter extends RecyclerView.Adapter{

    Context context;
    Fragment fragment;
    /**
     * Held as given and never copied, and it must not be null because getItemCount reads its size
     * with no check.
     */
    List<HomeBean.Bottom> items;
    String type;


    public ClassAdapter(Context context, Fragment fragment, String type, List<HomeBean.Bottom> items) {
        this.context = context;
        this.fragment = fragment;
        this.type = type;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ClassViewHolder) holder,position);
    }

    public ClassViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.class_item, parent, false);
        return new ClassViewHolder(view);
    }

    public void bindViewHolder(ClassViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.timeView.setText(items.get(position).getTime());
        ImageLoader.load(fragment, new CornerTransform(context, 5),
                items.get(position).getImg(), holder.imageView,
                R.mipmap.bg_default);
        // The listener captures this bind's position and reads items again at click time, so it
        // sends whatever item sits at that index then.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records the click moment in the default time zone, which is sent as sc_time; a
                // tap at 14:07:09 on 5 March gives "03月05日 14:07:09".
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                String timeString = sdf.format(date);

                Intent intent = new Intent(context, NewsDetailsActivity.class);
                //把获取到的地址传过去
                intent.putExtra("news_detail", items.get(position).getUrl());
                intent.putExtra("type", "2");
                intent.putExtra("title", items.get(position).getTitle());

                // The url extra is the item's url appended to a fixed prefix, while news_detail
                // above carries the same url with no prefix.
                intent.putExtra("url", "http://news.example/app/index/index/article&url="+items.get(position).getUrl());


                intent.putExtra("sc_time", timeString);
                intent.putExtra("other", "");
                intent.putExtra("state", "1");

                context.startActivity(intent);
            }
        });
    }


    class ClassViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView timeView;
        LinearLayout containerLayout;
        ImageView imageView;
        public ClassViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.class_item_title);
            timeView = v.findViewById(R.id.class_item_time);
            containerLayout = v.findViewById(R.id.class_item_ll);
            imageView = v.findViewById(R.id.class_item_img);
        }
    }
}
