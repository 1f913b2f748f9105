/*
 * Binds quote rows with name, code, trade price and range, and picks text colours by comparing
 * values. In rows whose open price is the dash marker, both values use the main text colour. In
 * other rows the trade price is coloured by its relation to the open price and the range by its
 * sign.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.bean.HqItemBean;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class HqItemAdapter extends BGARecyclerViewAdapter<HqItemBean> {

    Context context;
    public HqItemAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.hq_f_item_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HqItemBean item) {
        helper.getTextView(R.id.hq_f_item_item_name).setText(item.getName());
        helper.getTextView(R.id.hq_f_item_item_code).setText(item.getKey());
        // An open price of "--" marks a row with no numeric open; nothing is parsed here and the
        // plain text colour is set back, since the row may be recycled from a coloured one.
        if(item.getOpenPrice().equals("--")){
            helper.getTextView(R.id.hq_f_item_item_zxj).setText(item.getTradePrice());
            helper.getTextView(R.id.hq_f_item_item_zdf).setText(item.getRange());
            helper.getTextView(R.id.hq_f_item_item_zxj).setTextColor(context.getResources().getColor(R.color.text_main));
            helper.getTextView(R.id.hq_f_item_item_zdf).setTextColor(context.getResources().getColor(R.color.text_main));
        }else{
            // In this branch open price, trade price and range must parse as floats, or parseFloat
            // throws NumberFormatException. A trade price below the open gets find_nor, and one
            // equal or above gets find_sel. For example, open 3.50 with trade 3.40 gives find_nor,
            // and 3.50 with 3.50 gives find_sel.
            if(Float.parseFloat(item.getOpenPrice())>Float.parseFloat(item.getTradePrice())){
                helper.getTextView(R.id.hq_f_item_item_zxj).setText(item.getTradePrice());
                helper.getTextView(R.id.hq_f_item_item_zxj).setTextColor(context.getResources().getColor(R.color.find_nor));
            }else{
                helper.getTextView(R.id.hq_f_item_item_zxj).setText(item.getTradePrice());
                helper.getTextView(R.id.hq_f_item_item_zxj).setTextColor(context.getResources().getColor(R.color.find_sel));
            }
            // Only a range above zero gets find_sel. Zero and negative ranges both get find_nor,
            // for example 0 or -1.2.
            if(Float.parseFloat(item.getRange())>0){
                helper.getTextView(R.id.hq_f_item_item_zdf).setText(item.getRange());
                helper.getTextView(R.id.hq_f_item_item_zdf).setTextColor(context.getResources().getColor(R.color.find_sel));
            }else{
                helper.getTextView(R.id.hq_f_item_item_zdf).setText(item.getRange());
                helper.getTextView(R.id.hq_f_item_item_zdf).setTextColor(context.getResources().getColor(R.color.find_nor));
            }
        }
    }

}
