/*
 * Builds a fixed two-level list of topics from in-code arrays and shows it in a vertical
 * RecyclerView. Each top-level entry takes a title and a color, and each of its children pairs a
 * subtitle with a channel string. Everything is built when the view is created, so lazyLoad has
 * nothing to do.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.GoldClassItem1Adapter;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.bean.GoldClassItem1;

import java.util.ArrayList;
import java.util.List;

public class GoldClassItem1Fragment extends BaseFragment {

    @Bind(R.id.goldclass_item1_recycler)
    RecyclerView goldclassItem1Recycler;
    List<GoldClassItem1> items = new ArrayList<>();
    /**
     * titles, colors, subTitles and channels are parallel by index, and all four have seven
     * entries.
     */
    String[] titles = {"黄金基础知识", "黄金投资全知道", "超全基本面分析", "实用技术分析", "风险管理秘诀", "黄金投资技巧",
            "穿越牛熊的历史"};
    String[] colors = {"#217fff", "#1ccdb2", "#23c213", "#ffb912", "#ff4242", "#fe6f0e", "#d6204b"};
    /**
     * Row i of subTitles and row i of channels must have the same length. The inner loop sizes
     * itself on subTitles[i] and reads channels[i][j]. The rows have 3, 2, 5, 2, 2, 3 and 5
     * entries.
     */
    String[][] subTitles = {{"黄金概述", "国际黄金市场介绍", "中国的黄金市场"},
            {"品种介绍", "交易时间表"}, {"供给分析", "需求分析", "美元与黄金", "通货膨胀与利率", "原油与大宗商品市场"},
            {"技术分析的基本理论", "图形分析"}, {"风险管理", "投资者常见心理误区"},
            {"实物黄金投资", "纸黄金投资", "黄金期权投资"},
            {"一战后小牛市", "布雷顿森林体系下的黄金", "二战后布雷顿森林体系崩溃",
                    "七十年代大牛市", "大牛市后的20年熊市调整"}};
    String[][] channels = {{"500001", "500005", "500009"}, {"500010", "500013"},
            {"500014", "500017", "500020", "500021", "500022"}, {"500023", "500025"},
            {"500033", "500034"}, {"500035", "500037", "500038"}, {"500046", "500047", "500048", "500049", "500050"}};

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.goldclass_item1, null);
        ButterKnife.bind(this, rootView);
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        // Example: i = 2 gives the third title with color #23c213 and five children, with channels
        // 500014 through 500022.
        for (int i = 0; i < titles.length; i++) {
            GoldClassItem1 itemBean = new GoldClassItem1();
            itemBean.setTitle(titles[i]);
            itemBean.setColor(colors[i]);
            // This local list shadows the items field, so the field is reached through this.items.
            List<GoldClassItem1.GoldClassItems> items = new ArrayList<>();
            for (int j = 0; j < subTitles[i].length; j++) {
                GoldClassItem1.GoldClassItems itemsItem = new GoldClassItem1.GoldClassItems();
                itemsItem.setName(subTitles[i][j]);
                itemsItem.setChannel(channels[i][j]);
                items.add(itemsItem);
            }
            itemBean.setItem(items);
            this.items.add(itemBean);
        }
        goldclassItem1Recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        goldclassItem1Recycler.setAdapter(new GoldClassItem1Adapter(this.items,getActivity()));
    }

    @Override
    protected void lazyLoad() {

    }
}
