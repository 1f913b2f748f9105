/*
 * Stand-in for the BGA adapter 1.x (cn.bingoogolapple:bga-adapter, not served here): the row holder
 * of BGARecyclerViewAdapter, which keeps the row's BGAViewHolderHelper.
 */
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
    final BGAViewHolderHelper helper;

    BGARecyclerViewHolder(View itemView) {
        super(itemView);
        helper = new BGAViewHolderHelper(itemView);
    }
}
