/*
 * Shows ProblemBean titles and opens AdvOpenActivity for the tapped row. The page address is
 * AppConfig.problemUrl followed by the item's url, and the Content extra carries a fixed label.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.AdvOpenActivity;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.bean.ProblemBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class ProblemAdapter extends BGARecyclerViewAdapter<ProblemBean> {

    Context context;

    public ProblemAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.problem_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final ProblemBean item) {
        helper.getTextView(R.id.problem_title).setText(item.getTitle());
        // The item is final, so the click uses the bound item itself rather than looking it up by
        // position.
        helper.getView(R.id.problem_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, AdvOpenActivity.class)
                        .putExtra("adv_url", AppConfig.problemUrl + item.getUrl())
                        .putExtra("Content", "问题详情"));
            }
        });
    }
}
