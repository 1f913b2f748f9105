/*
 * Binds MJZLBean rows inside a fragment. Each row gets prefixed description text, an image loaded
 * through the fragment, and a run of repeated icons counted by getTjzs. Each bind empties the icon
 * container first because holders are reused. Tapping the row opens MJZLDetailActivity with the
 * same mj_ extras as the activity-based adapter.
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
import com.obranor.cooperationdhw.three.activity.MJZLDetailActivity;
import com.obranor.cooperationdhw.three.bean.MJZLBean;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.util.List;

public class MjzlFragmentAdapter extends RecyclerView.Adapter {

    Context context;
    List<MJZLBean> items;
    Fragment fragment;

    public MjzlFragmentAdapter(Context context, List<MJZLBean> data, Fragment fragment) {
        this.context = context;
        this.items = data;
        this.fragment = fragment;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MjzlItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MjzlItemHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mjzt_item, parent, false);
        return new MjzlItemHolder(v);
    }

    public void bindHolder(MjzlItemHolder holder, final int position) {
        // Without this, a reused holder would keep the previous row's icons and add the new ones
        // on top.
        holder.tagContainer.removeAllViews();
        // The description is shown after a fixed label prefix.
        holder.titleView.setText("简介:" + items.get(position).getJianjie());
        holder.nameView.setText(items.get(position).getXingming());
        holder.timeView.setText("原创文章：" + items.get(position).getYcwzs());
        ImageLoader.loadInFragment(fragment, new CornerTransform(context), items.get(position).getTxlj(), holder.imageView, R.mipmap.bg_default);
        // one icon per recommendation count
        int size = Integer.parseInt(items.get(position).getTjzs());
        // parseInt throws NumberFormatException for text that is not an integer. A value of zero
        // or less adds no icons.
        for (int i = 0; i < size; i++) {
            // The container starts empty and grows by one child per pass, so this check holds on
            // every pass. For example, size 2 adds icons at indices 0 and 1.
            if (holder.tagContainer.getChildCount() != size) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(R.mipmap.tj_xx);
                holder.tagContainer.addView(imageView, i);
            }
        }
        // items.get(position) runs at tap time, so it reads whatever the list holds at the bound
        // index at that moment.
        holder.container.setOnClickListener(new View.OnClickListener() {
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
     * Looks up the row's views once per holder. container is the layout whose tap opens the detail
     * screen.
     */
    class MjzlItemHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView nameView;
        TextView timeView;
        LinearLayout tagContainer;
        ImageView imageView;
        LinearLayout container;

        public MjzlItemHolder(View item) {
            super(item);
            titleView = item.findViewById(R.id.mjzl_title);
            nameView = item.findViewById(R.id.mjzl_name);
            timeView = item.findViewById(R.id.mjzl_time);
            tagContainer = item.findViewById(R.id.mjzl_tj);
            imageView = item.findViewById(R.id.mjzl_img);
            container = item.findViewById(R.id.mjzl_ll);
        }
    }
}
