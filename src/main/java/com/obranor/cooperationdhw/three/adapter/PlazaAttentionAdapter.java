/*
 * Lists followed entries as rows showing a user and a time, with a control that removes the row. A
 * tap on that control deletes the entry from the shared list, rewrites the saved GZLIST preference
 * from what remains, updates the RecyclerView and posts a plaza_refresh event on the default
 * EventBus. setItems replaces the list and redraws all rows.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.utils.Preferences;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PlazaAttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so removals in the click handler change the caller's list as well.
     */
    List<GCLTBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PlazaAttentionAdapter(List<GCLTBean> items) {
        this.items = items;
    }

    public void setItems(List<GCLTBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_attention, parent, false);
        return new MViewHolder(view);
    }

    public void bindItem(final MViewHolder holder, int position){
        holder.gzName.setText(items.get(position).getUser());
        holder.gzTime.setText(items.get(position).getTime());
        Log.e("aaa","attention:"+items.get(position).getUser());
        holder.gzGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position at the tap: rows move after a removal, and a row that is
                // being removed has none.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removes the entry from the list, deletes the stored GZLIST value, and then
                // passes the whole remaining list to putList under the same key.
                items.remove(position);
                Preferences.getInstance().remove(Preferences.PrefKey.GZLIST);
                Preferences.getInstance().putList(Preferences.PrefKey.GZLIST.getText(),items);
                notifyItemRemoved(position);
                // Rows after the removed one shift up and are rebound. With five rows and position
                // 2 removed, the size becomes 4 and rows 2 and 3 are refreshed; removing the last
                // row skips this step.
                if (position!=items.size()){
                    notifyItemRangeChanged(position,items.size()-position);
                }
                // Posted last, after the list, the stored value and the view have all been
                // updated.
                EventBus.getDefault().post(new RefreshBean("plaza_refresh"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.gz_name)
        TextView gzName;
        @Bind(R.id.gz_time)
        TextView gzTime;
        @Bind(R.id.gz_gz)
        TextView gzGz;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
