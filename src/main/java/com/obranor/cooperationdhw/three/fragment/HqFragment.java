/*
 * Sets up a tab bar with three tab names over a ViewPager, all configured in createContentView
 * through initView. The pager's adapter receives the fragment list and names built in initView.
 * The SlidingTabLayout is attached to the pager after the adapter is set.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.adapter.FragmentTabAdapter;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * <p>行情</p>
 */

public class HqFragment extends BaseFragment {
    @Bind(R.id.hq_tb)
    SlidingTabLayout hqTb;
    @Bind(R.id.hq_vp)
    ViewPager hqVp;

    private String[] tabNames = {"期货","外汇","原油"};
    private String[] tabIds = {"App.Mixed_Hq.Sina_qh", "App.Mixed_Hq.Wh", "App.Mixed_Hq.Sina_yy"};

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.hq_f,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }
    private void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // 循环体为空，子页面列表保持为空
        for (int i = 0; i < tabNames.length; i++) {
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(childFragmentManager, fragments, tabNames,"1");
        if (null == hqVp) {
            return;
        }
        hqVp.setAdapter(tabAdapter);
        // Turns off the edge glow shown when dragging past the first or last page.
        hqVp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        hqVp.setOffscreenPageLimit(0);
        // setViewPager comes after setAdapter because the tab bar reads its titles and count from
        // the pager's adapter when it is attached.
        hqTb.setViewPager(hqVp);

    }

    @Override
    protected void lazyLoad() {

    }
}
