/*
 * Shows the ContentsBean entries of one topic section, and SilverZtDetailAdapter creates one such
 * adapter per row. Each entry is a title and time line that opens NewsDetailsActivity when tapped.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindViewHolder, and the
 * holder gets its views through ButterKnife. A null contents list is accepted and gives no rows.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.SilverZtDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZtDetailAdapter extends RecyclerView.Adapter{

    Context context;
    List<SilverZtDetailBean.ContentsBeanX.ContentsBean> contents;

    public ZtDetailAdapter(List<SilverZtDetailBean.ContentsBeanX.ContentsBean> contents,
                           Context context) {
        this.contents = contents;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MViewHolder) holder,position);
    }

    public MViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and attachToRoot false, leaving RecyclerView to
        // attach the row.
        View view = LayoutInflater.from(context).inflate(R.layout.zt_detail_item, parent, false);
        return new MViewHolder(view);
    }

    public void bindViewHolder(MViewHolder holder, final int position) {
        // Read once for the displayed text; the click listener reads contents again, so a list
        // changed after binding sends whatever item is at that position then.
        SilverZtDetailBean.ContentsBeanX.ContentsBean data = contents.get(position);

        holder.detailItemTitle.setText(data.getTitle());
        holder.detailItemTime.setText(data.getTime());
        holder.zt_detail_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Formats the click time for sc_time; 08:05:30 on 1 July becomes "07月01日
                // 08:05:30".
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                String timeString = sdf.format(date);

                Intent intent = new Intent(context, NewsDetailsActivity.class);
                //把获取到的地址传过去
                intent.putExtra("news_detail", contents.get(position).getUrl());
                // Sends type "13", with the same empty other extra and state "1" as ClassAdapter
                // and VpChildAdapter.
                intent.putExtra("type", "13");
                intent.putExtra("title", contents.get(position).getTitle());

                // The url extra is the item url after a fixed prefix, while news_detail carries it
                // with no prefix.
                intent.putExtra("url", "http://news.example/app/index/index/article&url="+contents.get(position).getUrl());


                intent.putExtra("sc_time", timeString);
                intent.putExtra("other", "");
                intent.putExtra("state", "1");

                context.startActivity(intent);
            }
        });
    }

    class MViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.detail_item_title)
        TextView detailItemTitle;
        @Bind(R.id.detail_item_time)
        TextView detailItemTime;
        @Bind(R.id.zt_detail_ll)
        LinearLayout zt_detail_ll;
        public MViewHolder(View v) {
            super(v);
            // Sets the @Bind fields before bindViewHolder reads them.
            ButterKnife.bind(this,v);
        }
    }
}
