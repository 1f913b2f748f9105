/*
 * Shows VpChildBean news items as rows of title, formatted creation time, category name and image,
 * and opens NewsDetailsActivity when a row is tapped. onCreateViewHolder and onBindViewHolder hand
 * off to createHolder and bindViewHolder, and the holder's views are bound once through
 * ButterKnife. The items list is used as passed and is read again at click time.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.VpChildBean;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * ViewPager内容Adapter
 */
public class VpChildAdapter extends RecyclerView.Adapter{

    Context context;
    Fragment fragment;
    /**
     * Must not be null, since getItemCount reads its size with no check.
     */
    List<VpChildBean> items;

    public VpChildAdapter(Context context, Fragment fragment, List<VpChildBean> items) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context and attachToRoot false, so RecyclerView attaches the row
        // itself with the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hq_item, parent, false);
        return new ViewHolder(view);
    }


    public void bindViewHolder(final ViewHolder holder, final int position) {
        holder.itemTitle.setText(items.get(position).getTitle());
        //获取新闻创建的时间为long类型
        long time = Long.parseLong(items.get(position).getCreate_time());
        holder.itemTime.setText(NetworkUtils.formatTime(time));
        holder.item_channel.setText(items.get(position).getCatename());
        ImageLoader.load(fragment, new CornerTransform(context, 3),
                items.get(position).getThumb(), holder.item_img,
                R.mipmap.bg_default);
        //点击事件
        holder.vpItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stamps the click moment for sc_time; a tap at 09:30:00 on 12 November gives
                // "11月12日 09:30:00".
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                String timeString = sdf.format(date);

                // Reading items at click time means the row sends whatever item holds the bound
                // position at that moment.
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                //把获取到的地址传过去
                intent.putExtra("news_detail", items.get(position).getUrl());
                intent.putExtra("type", "14");
                intent.putExtra("title", items.get(position).getTitle());
                // Unlike news_detail, the url extra puts a fixed prefix before the item url, and
                // that prefix also carries a service query parameter.
                intent.putExtra("url", "http://news.example/app/index/index/article?service=App.Mixed_Silver.Byzx&url="+items.get(position).getUrl());
                intent.putExtra("sc_time", timeString);
                intent.putExtra("other", "");
                intent.putExtra("state", "1");

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_time)
        TextView itemTime;
        @Bind(R.id.item_img)
        ImageView item_img;
        @Bind(R.id.vp_item)
        RelativeLayout vpItem;
        @Bind(R.id.item_channel)
        TextView item_channel;


        public ViewHolder(View v) {
            super(v);
            // Fills the @Bind fields through VpChildAdapter$ViewHolder$$ViewBinder, and
            // bindViewHolder relies on them being set.
            ButterKnife.bind(this, v);
        }
    }
}
