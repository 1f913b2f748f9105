/*
 * Supplies the cells of a horizontal Gallery from a list of ZiXunBean items and shows each item's
 * title in an inflated widget_gallery_view layout. When getView inflates a new cell, it sizes the
 * cell with getWidth and getHeight. Those read the screen's DisplayMetrics once and keep them in a
 * field, so every cell is a fixed fraction of the screen width and half as tall.
 */
package com.obranor.cooperationdhw.three.View.gallery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.bean.ZiXunBean;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {

      List<ZiXunBean> mDatas;
      Context mContext;
       Fragment mFragment ;
    public GalleryAdapter(List<ZiXunBean> mDatas, Context mContext,Fragment fragment) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mFragment = fragment;
    }

    @Override
    public int getCount() {
        // The list must not be null, and its size is the number of cells.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private DisplayMetrics displayMetrics;
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Layout params are set only when a cell is first inflated, so a recycled view keeps the
        // size it was given then.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_gallery_view, null, false);
            Gallery.LayoutParams params = new Gallery.LayoutParams(getWidth(parent.getContext()), getHeight(parent.getContext()));
            view.setLayoutParams(params);
        }

        ImageView iv_video = view.findViewById(R.id.headRIV);
        TextView tv = view.findViewById(R.id.more_video_tv);
        tv.setText(mDatas.get(position).getTitle());

        return view;
    }

    public int getWidth(Context context) {
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        int percentage = 580;
        int total = 640;
        int padding = 0;
        // Multiplying before dividing keeps the integer loss under one pixel. For example, a
        // 1080-pixel-wide screen gives 1080 * 580 / 640 = 978, and getHeight then returns 489.
        return ((displayMetrics.widthPixels * percentage / total) - padding);
    }

    /**
     * 高度为宽度的一半
     *
     * @param context
     * @return
     */
    public int getHeight(Context context) {
        return (getWidth(context) / 2);
    }

}
