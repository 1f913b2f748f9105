/*
 * Hosts three pages in a ViewPager with a sliding tab strip above it. createContentView binds the
 * views and builds the pages at once, so lazyLoad has nothing to do.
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
import java.util.List;

public class GoldClassFragment extends BaseFragment {
    @Bind(R.id.goldclass_tb)
    SlidingTabLayout goldclassTb;
    @Bind(R.id.goldclass_vp)
    ViewPager goldclassVp;
    /**
     * Tab titles are paired by index with the fragments list in initViewPager, so both must keep
     * the same order and count.
     */
    String[] titles = {"黄金教室","贵金属百科","新手入门"};

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.goldclass_fragment, null);
        ButterKnife.bind(this, rootView);
        initViewPager();
        return rootView;
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoldClassItem1Fragment());
        // These two pages share one type and differ only in the id string they are given.
        fragments.add(new VpChildFragment("2007",false));
        fragments.add(new VpChildFragment("2004",false));
        FragmentManager manager = getChildFragmentManager();
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(manager, fragments, titles, "1");
        // With no pager, the method returns before wiring the adapter or the tabs.
        if (goldclassVp == null){
            return;
        }
        goldclassVp.setAdapter(pagerAdapter);
        goldclassVp.setOffscreenPageLimit(0);
        //设置ViewPager
        goldclassTb.setViewPager(goldclassVp);
    }

    @Override
    protected void lazyLoad() {

    }
}
