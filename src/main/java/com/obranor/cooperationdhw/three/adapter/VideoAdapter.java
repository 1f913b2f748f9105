/*
 * Shows video rows of title and cover image, and plays a row's mp4 in a fullscreen JzvdStd player
 * when its image is tapped. The row count depends on the videos list, the type string and the
 * homeItems list, and bindViewHolder fills only rows backed by a video. As an AttachCallback it
 * also takes request results: attachView starts fullscreen playback from an mp4 field in a JSON
 * result, and detachView shows a failure toast.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.bean.HomeAllBean;
import com.obranor.cooperationdhw.three.bean.VideoNewBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.utils.LoadingDialog;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.obranor.cooperationdhw.three.utils.image.CornerTransform;
import com.obranor.cooperationdhw.three.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter implements AttachCallback {

    Context context;
    List<VideoNewBean.ListBean> videos;
    String type;
    List<HomeAllBean> homeItems;

    /**
     * This form uses an empty homeItems list, so an empty videos list yields no rows.
     */
    public VideoAdapter(List<VideoNewBean.ListBean> videos, Context context,String type) {
        this.videos = videos;
        this.context = context;
        this.type = type;
        this.homeItems = new ArrayList<>() ;
    }

    public VideoAdapter(List<VideoNewBean.ListBean> videos, Context context,String type,
                        List<HomeAllBean> homeItems){
        this.videos = videos;
        this.context = context;
        this.type = type;
        this.homeItems = homeItems;
    }

    @Override
    public int getItemCount() {
        //有视频数据时,类型"1"最多显示4条
        if(videos.size() !=0){
            // For example, 7 videos give 4 rows when type is "1" and 7 rows otherwise; videos must
            // not be null.
            if("1".equals(type)){
                return Math.min(4, videos.size());
            }else{
                return videos.size();
            }
        }else{
            //没有视频数据时返回homeItems的数量
            return homeItems.size();
        }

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

        View view =LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
        return new MViewHolder(view);
    }

    public void bindViewHolder(MViewHolder holder, final int position) {
        // 没有视频数据时行数来自homeItems, 这些行没有视频可显示
        if (videos.size() == 0) {
            return;
        }
        // position is always below videos.size here, because getItemCount counted the videos,
        // capped at 4 for type "1".
        holder.videoItemTitle.setText(videos.get(position).getTitle());

        Glide.with(context).load(videos.get(position).getImg()).into(holder.videoItemImg);
        ImageLoader.load(context, new CornerTransform(context, 4),
                videos.get(position).getImg(), holder.videoItemImg,
                R.mipmap.bg_default);
        holder.videoItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the url at click time using the position captured at bind, and passes an
                // empty title to the player.
                JzvdStd.startFullscreen(context, JzvdStd.class, videos.get(position).getMp4(),"");

            }
        });
    }
    /**
     * Dismissed only in attachView, and only when it is non-null.
     */
    LoadingDialog loadingDialog;
    @Override
    public void attachView(CallBackResult callBackResult) {
        // Only result 10067 with success and a non-null obj starts playback; every other result
        // leaves the screen unchanged.
        if(callBackResult.requestAction == 10067){
            if(callBackResult.success && callBackResult.obj != null){
                // The toString of obj must be JSON object text; the mp4 value read from it goes
                // straight to the player, and getString gives null if the key is absent.
                JSONObject jsonObject = JSON.parseObject(callBackResult.obj.toString());
                String jzurl = jsonObject.getString("mp4");
                JzvdStd.startFullscreen(context, JzvdStd.class,jzurl,"");
                // 没有显示过加载框时为null
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }else if(callBackResult.requestAction == 10071){
            boolean success = callBackResult.success;
        }
    }

    @Override
    public void detachView(CallBackResult callBackResult) {
        // Shows the same message for any result passed in, without looking at it.
        ToastUtils.showToast("加载失败,请稍后重试!");
    }

    private String tag = "";
    class MViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.video_item_img)
        ImageView videoItemImg;
        @Bind(R.id.video_item_views)
        TextView videoItemViews;
        @Bind(R.id.video_item_title)
        TextView videoItemTitle;
        @Bind(R.id.sp_item)
        LinearLayout spItem;
        @Bind(R.id.video_item_sc)
        TextView video_item_sc;
        @Bind(R.id.video_item_dz)
        TextView video_item_dz;


        public MViewHolder(View v) {
            super(v);
            // Fills the @Bind fields through VideoAdapter$MViewHolder$$ViewBinder before
            // bindViewHolder uses them.
            ButterKnife.bind(this,v);
        }
    }
}
