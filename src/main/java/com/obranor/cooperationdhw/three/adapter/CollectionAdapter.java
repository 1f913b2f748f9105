/*
 * Binds a list of CollectionBean entries to rows of R.layout.collection_item, each showing title,
 * time and an optional second line of text. Tapping a row opens AdvOpenActivity with the entry's
 * URL. Tapping the slide view stores the row index in position and sends a delete request with
 * action 10058 through RequestDispatcher, with this adapter as the callback. When attachView
 * receives a successful 10058 reply, it removes that row from the list, refreshes the rows below
 * it and lowers the stored SCNUM count by one. On failure, detachView shows a toast.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.bean.CollectionBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 收藏列表适配器
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> implements AttachCallback {

    private Context mContext; //上下文环境
    /**
     * The caller's list reference is kept as is, so the removals in attachView also change the
     * caller's list.
     */
    private List<CollectionBean> collectionList;
    private LayoutInflater mInflater; //打气筒，将布局转换成view

    //传入Context和Data
    public CollectionAdapter(Context context,
                             List<CollectionBean> collectionList) {
        this.mContext = context;
        this.collectionList = collectionList;
        // The inflater is created once from the context and reused for every row that
        // onCreateViewHolder inflates.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 参数3为false：不立即添加到parent，由RecyclerView负责添加
        View view = mInflater.inflate(R.layout.collection_item, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, final int position) {
        holder.titleView.setText(collectionList.get(position).getTitle());
        holder.timeView.setText(collectionList.get(position).getTime());

        // An other2 of null and the four-letter text "null" both count as absent, so the view is
        // set to GONE and takes no space in the row.
        if (collectionList.get(position).getOther2() == null || "null".equals(collectionList.get(position).getOther2())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(collectionList.get(position).getOther2());
        }
        // The position is fixed when the row is bound, and the list is read at that index when the
        // tap happens; rebinding a recycled row replaces both listeners.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,AdvOpenActivity.class);
                intent.putExtra("Content","详情");
                intent.putExtra("adv_url",collectionList.get(position).getUrl());
                Log.e("aaa",collectionList.get(position).getUrl());
                intent.putExtra("type","5");
                mContext.startActivity(intent);
            }
        });
        holder.slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消收藏
                CollectionAdapter.this.position = position;
                // position must be stored before the request is sent, because attachView reads it
                // to decide which row to remove. A second tap before the reply arrives replaces
                // it, so the reply always acts on the row of the latest tap.
                deleteCollection(collectionList.get(position).getId());
            }
        });

    }

    /**
     * Row index of the most recent unfavorite tap; the slide-view listener writes it and
     * attachView reads it.
     */
    private int position;
    /**
     * 删除收藏
     *
     * @param id 收藏id
     */
    private void deleteCollection(String id) {

        // The request parameters are built from the service name and the entry id. The action id
        // 10058 given to dispatch is the value attachView and the reply compare against.
        Map<String, String> map = HttpClient.paramsServiceIdToken("App.Comment_CollectCURD.Delete", id);//请求参数
        RequestDispatcher.getInstance().dispatch(mContext,
                map, this, 10058, 1, 0);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so it drops by one after each successful
        // removal in attachView.
        return collectionList.size();
    }

    /**
     * 继承自RecyclerView.ViewHolder的ViewHolder
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, contentView, timeView, slideView;
        FrameLayout itemLayout;
        public RelativeLayout rootLayout;

        /**
         * Each view is looked up once per inflated row and reused every time the row is rebound.
         */
        public CollectionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.collection_item_title);
            contentView = itemView.findViewById(R.id.collection_item_content);
            timeView = itemView.findViewById(R.id.collection_item_time);
            slideView = itemView.findViewById(R.id.item_slide);
            itemLayout = itemView.findViewById(R.id.collection_item);
            rootLayout = itemView.findViewById(R.id.collection_rl);
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // Only a successful 10058 reply changes the list. With 5 items and position 2, 4 items
        // remain and notifyItemRangeChanged receives (2, 2). When the last row is removed, position
        // equals size and that call is skipped.
        if (result.requestAction == 10058 && result.success) {
            // 更新RecyclerView
            collectionList.remove(position);
            notifyItemRemoved(position);
            if (position!=collectionList.size()){
                notifyItemRangeChanged(position, collectionList.size() - position);
            }
            // SCNUM is read with a default of 0 and written back one lower, so a stored 3 becomes
            // 2 after one successful removal.
            int scnum= Preferences.getInstance().getInt(Preferences.PrefKey.SCNUM,0);
            Preferences.getInstance().putInt(Preferences.PrefKey.SCNUM,scnum-1);


        }
    }

    @Override
    public void detachView(CallBackResult result) {
        // The same toast is shown for every failure reply, because result.requestAction is not
        // checked here.
        ToastUtils.showToast("取消收藏失败，请检查网络后重试");
    }
}
