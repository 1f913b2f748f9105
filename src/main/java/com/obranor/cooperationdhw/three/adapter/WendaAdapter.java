/*
 * Shows question-and-answer entries from WendaBean in the wenda layout, with each answer collapsed
 * or expanded according to the bean's selected flag. A tap on the row flips that flag on the bean
 * itself and asks RecyclerView to rebind the row, which then shows or hides the answer. Because
 * the expanded state lives in the data objects, it survives scrolling and view recycling.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.bean.WendaBean;

public class WendaAdapter extends BGARecyclerViewAdapter<WendaBean> {

    public WendaAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.wenda);
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, final int position, final WendaBean bean) {
        holder.getTextView(R.id.wenda_question).setText(bean.getTitle());
        holder.getTextView(R.id.wenda_time).setText(bean.getTime());
        holder.getTextView(R.id.wenda_from).setText(bean.getNickname());
        // getAnswer() must return non-null here, and the answer text is set even when its view is
        // about to be hidden.
        holder.getTextView(R.id.wenda_answer).setText(bean.getAnswer().getContent());

        // Both branches set visibility and selection explicitly, so a recycled view never keeps
        // the previous item's expanded state.
        if (bean.isSelected()) {
            holder.getTextView(R.id.wenda_answer).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.wenda_answer).setSelected(true);
        } else {
            holder.getTextView(R.id.wenda_answer).setVisibility(View.GONE);
            holder.getTextView(R.id.wenda_answer).setSelected(false);
        }
        holder.getView(R.id.wenda_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isSelected()) {
                    bean.setSelected(false);

                } else {
                    bean.setSelected(true);
                }
                // Uses the position captured at bind time, and the rebind it triggers runs the
                // visibility branch above with the flipped flag.
                notifyItemChanged(position);
            }
        });
    }
}
