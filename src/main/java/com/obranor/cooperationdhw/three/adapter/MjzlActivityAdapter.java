/*
 * Binds MJZLBean rows inside an activity. Each row gets text fields, an image loaded through the
 * activity, and a run of repeated icons whose count comes from getTjzs. Holders are reused, so
 * each bind first empties the icon container and then rebuilds it. Tapping the card opens
 * MJZLDetailActivity with the row's fields as string extras under mj_ keys.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.MJZLDetailActivity;
import com.obranor.cooperationdhw.three.bean.MJZLBean;
import com.obranor.cooperationdhw.three.utils.image.CircleTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.util.List;

public class MjzlActivityAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference. The adapter reads it by position and never changes it.
     */
    List<MJZLBean> items;
    Activity activity;

    public MjzlActivityAdapter(Context context, List<MJZLBean> data, Activity activity) {
        this.context = context;
        this.items = data;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MjzlActivityHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MjzlActivityHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mjzl_main, parent, false);
        return new MjzlActivityHolder(v);
    }

    public void bindHolder(MjzlActivityHolder holder, final int position) {
        // A reused holder still carries the icons of its previous row. Clearing them here keeps
        // the icon count equal to this row's value instead of adding to the old icons.
        holder.tagContainer.removeAllViews();
        holder.titleView.setText(items.get(position).getJianjie());
        holder.nameView.setText(items.get(position).getXingming());
        holder.timeView.setText("原创文章：" + items.get(position).getYcwzs());
        ImageLoader.loadInActivity(activity, new CircleTransform(context), items.get(position).getTxlj(), holder.imageView, R.mipmap.touxiang);
        // one icon per recommendation count
        int size = Integer.parseInt(items.get(position).getTjzs());
        // getTjzs must hold integer text, or parseInt throws NumberFormatException. A value of
        // zero or less adds no icons.
        for (int i = 0; i < size; i++) {
            // The container was emptied above and gains one child per pass, so its count stays
            // below size throughout the loop and every pass adds an icon. For example, size 3
            // gives icons at indices 0, 1 and 2.
            if (holder.tagContainer.getChildCount() != size) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(R.mipmap.tj_xx);
                holder.tagContainer.addView(imageView, i);
            }
        }
        // The listener reads items at the bound position when tapped, not when bound, so it gets
        // whatever the list holds at that index at tap time.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MJZLDetailActivity.class)
                        .putExtra("mj_id", items.get(position).getZhuanlanid())
                        .putExtra("mj_name", items.get(position).getXingming())
                        .putExtra("mj_img", items.get(position).getTxlj())
                        .putExtra("mj_wzs", items.get(position).getYcwzs())
                        .putExtra("mj_jj", items.get(position).getJianjie())
                        .putExtra("mj_tj", items.get(position).getTjzs()));
            }
        });
    }


    /**
     * Looks up the row's views once per holder, so later binds reuse them without searching the
     * layout again.
     */
    class MjzlActivityHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView nameView;
        TextView timeView;
        LinearLayout tagContainer;
        ImageView imageView;
        CardView cardView;

        public MjzlActivityHolder(View item) {
            super(item);
            titleView = item.findViewById(R.id.mjzl_title);
            nameView = item.findViewById(R.id.mjzl_name);
            timeView = item.findViewById(R.id.mjzl_time);
            tagContainer = item.findViewById(R.id.mjzl_tj);
            imageView = item.findViewById(R.id.mjzl_img);
            cardView = item.findViewById(R.id.mjzl_main_ll);
        }
    }
}
