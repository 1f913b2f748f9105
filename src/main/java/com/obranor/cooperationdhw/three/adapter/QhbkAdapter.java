/*
 * Binds QHBKBean rows inside a fragment with a circle-transformed logo, nickname, creation time
 * and title. Tapping a row opens NewsDetailsActivity with the item's url in two forms (as it is,
 * and after a fixed base address) and the click time in the pattern shown. It also sends type 10,
 * a single-space other and state 1. The list is held by reference and read by position both at
 * bind and at tap time.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.QHBKBean;
import com.obranor.cooperationdhw.three.utils.image.CircleTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QhbkAdapter extends RecyclerView.Adapter {

    Context context;
    List<QHBKBean> items;
    Fragment fragment;

    public QhbkAdapter(Context context, Fragment fragment, List<QHBKBean> items) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((QhbkHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public QhbkHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qhbk_item, parent, false);
        return new QhbkHolder(v);
    }

    /**
     * position is the bind-time index; the click handler reads items at that index when tapped.
     */
    public void bindHolder(QhbkHolder holder, final int position) {
        ImageLoader.loadInFragment(fragment, new CircleTransform(context), items.get(position).getLogo(), holder.imageView, R.mipmap.bg_default);
        holder.nameView.setText(items.get(position).getNickname());
        // The creation time is shown unchanged in the subtitle view.
        holder.subtitleView.setText(items.get(position).getCreate_time());
        holder.contentView.setText(items.get(position).getTitle());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh formatter is made on each tap and uses the default locale and time zone.
                // It formats the tap time, not the item's creation time.
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", items.get(position).getUrl());
                intent.putExtra("type", "10");
                intent.putExtra("title", items.get(position).getTitle());
                intent.putExtra("url", "http://news.example/app/index/index/article&url=" + items.get(position).getUrl());
                intent.putExtra("sc_time", sdf.format(date));
                // Here other is a single space, where the other news adapters send an empty string
                // or an item field.
                intent.putExtra("other", " ");
                intent.putExtra("state", "1");
                context.startActivity(intent);
            }
        });
    }


    class QhbkHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView contentView;
        TextView subtitleView;
        ImageView imageView;
        RelativeLayout container;

        /**
         * subtitleView is bound to R.id.qhbk_item, and container is the layout whose tap opens the
         * detail screen.
         */
        public QhbkHolder(View item) {
            super(item);
            nameView = item.findViewById(R.id.qhbk_name);
            subtitleView = item.findViewById(R.id.qhbk_item);
            contentView = item.findViewById(R.id.qhbk_content);
            container = item.findViewById(R.id.vp1_ll);
            imageView = item.findViewById(R.id.qhbk_img);
        }
    }
}
