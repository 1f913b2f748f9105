/*
 * Shows gold class categories as rows, each with a title, a colored strip and a flow of tappable
 * tags, one tag per sub-item. The list and the context come from the constructor. createHolder
 * inflates the row, and bindItem fills it and rebuilds its tags. addTagView creates each tag and
 * attaches a click listener that opens GoldClassDetailActivity for that sub-item. The context is
 * used both to build the tag views and to start the activity.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.View.FlowGroupView;
import com.obranor.cooperationdhw.three.activity.GoldClassDetailActivity;
import com.obranor.cooperationdhw.three.bean.GoldClassItem1;

import java.util.List;

public class GoldClassItem1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<GoldClassItem1> items;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoldClassItem1Adapter(List<GoldClassItem1> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public MViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goldclass_recycler_item, parent, false);
        return new MViewHolder(view);
    }

    public void bindItem(MViewHolder holder, int position){
        holder.itemTitle.setText(items.get(position).getTitle());
        // Color.parseColor needs a string such as #RRGGBB, #AARRGGBB or a named color and throws
        // IllegalArgumentException on anything else, so each item's color must be in that form.
        holder.lineColor.setBackgroundColor(Color.parseColor(items.get(position).getColor()));
        // Clears the tags of a recycled row, then adds one tag per sub-item. The sub-item name is
        // both the label and the detail title, and its channel is passed as gold_channel.
        holder.find2Tb.removeAllViews();
        // For an item with three sub-items, the loop adds three tags in list order.
        for (int i=0;i<items.get(position).getItem().size();i++){
            addTagView(items.get(position).getItem().get(i).getName(),items.get(position).getItem().get(i).getChannel(),holder.find2Tb,items.get(position).getItem().get(i).getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 动态生成控件方法
     * @param tag
     */
    private void addTagView(String tag, String channel, FlowGroupView find2Tb, String title) {
        // Builds one tag at wrap-content size, with a left margin of 10 and margins of 5 on the
        // other sides, and padding of 20 horizontally and 7 vertically, all in pixels. It then
        // sets the tag background, text and color.
        TextView tv = new TextView(context);
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mp.setMargins(10, 5, 5, 5);
        tv.setPadding(20, 7, 20, 7);
        tv.setLayoutParams(mp);
        tv.setBackgroundResource(R.drawable.find2_middle_tvbg);
        tv.setText(tag);
        tv.setTextColor(context.getResources().getColor(R.color.color_c0));
        setTagClickListener(tv, channel,title);
        find2Tb.addView(tv);
    }

    /**
     * channel and name are final so each listener captures the values for its own tag.
     */
    private void setTagClickListener(TextView tv, final String channel,final String name) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent is built on each tap, using the values captured when the tag was
                // created.
                context.startActivity(new Intent(context, GoldClassDetailActivity.class).putExtra("gold_title",name).putExtra("gold_channel",channel));
            }
        });
    }

    /**
     * Row holder; the constructor binds the three annotated fields from the item view.
     */
    class MViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.line_color)
        TextView lineColor;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.find2_tb)
        FlowGroupView find2Tb;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
