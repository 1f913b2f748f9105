/*
 * Fills comment_item rows from TtBean.TtDetail entries, but only when the type given at
 * construction is "1". For any other type, fillData leaves the row's views as inflated or as last
 * bound, and taps do nothing. In type "1" it shows the image, the title, a shortened publish time
 * and a random count. A tap then opens NewsDetailsActivity with the item id, the title and type
 * "3".
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.NewsDetailsActivity;
import com.obranor.cooperationdhw.three.bean.TtBean;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.util.Random;

public class TtCommentAdapter extends BGARecyclerViewAdapter<TtBean.TtDetail> {

    Context context;
    String type;

    Fragment fragment;

    public TtCommentAdapter(RecyclerView recyclerView, Context context, String type) {
        super(recyclerView, R.layout.comment_item);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final TtBean.TtDetail bean) {
        if ("1".equals(type)) {
            ImageLoader.loadImage(context, new CornerTransform(context, 5), bean.getImage(), holder.getImageView(R.id.comment_item_img), R.mipmap.bg_default);
            holder.getTextView(R.id.comment_item_title).setText(bean.getNewsTitle());
            // Keeps characters 5 through 15, so a "yyyy-MM-dd HH:mm:ss" value becomes "MM-dd
            // HH:mm". The publish time must be at least 16 characters long or substring throws.
            String time = bean.getPublishTime().substring(5, 16);
            holder.getTextView(R.id.comment_item_time).setText(time);
            // A new random number is drawn on every bind, so the shown value changes when the row
            // scrolls back into view.
            holder.getTextView(R.id.comment_item_from).setText("" + randomCount());
        }
        holder.getView(R.id.comment_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(type)) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("news_detail", bean.getId());
                    intent.putExtra("type", "3");
                    intent.putExtra("title", bean.getNewsTitle());
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * nextInt(990) yields 0 to 989, % 990 leaves that unchanged, and +1 shifts the range to 1 to
     * 990.
     */
    private int randomCount() {
        Random rand = new Random();
        return rand.nextInt(990) % 990 + 1;
    }
}
