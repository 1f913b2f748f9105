/*
 * Builds a tabbed screen whose pager shows one VideoFragment for each entry of videoIds.
 * createContentView inflates the layout and binds the two views before it calls setupViewPager,
 * because that method needs the pager and tab strip to attach the adapter. lazyLoad does nothing
 * here.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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

import java.util.ArrayList;
import java.util.List;

public class VpChild2Fragment extends BaseFragment {

    Context context;

    @Bind(R.id.vp2_tb)
    TabLayout vp2_tb;
    @Bind(R.id.vp2_vp)
    ViewPager vp2_vp;

    /**
     * Titles and video ids are paired by index. setupViewPager loops over titles.length and reads
     * videoIds[i], so videoIds needs at least as many entries as titles.
     */
    private String[] titles = {"外汇演播室","汇市开讲了","黄金连连看"};
    private String[] videoIds = {"ybs","hskjl","hjllk"};


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vpchild2, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        setupViewPager();
        return view;
    }


    private void setupViewPager(){
        List<Fragment> fragments = new ArrayList<>();

        for(int i = 0; i < titles.length; i++) {
            fragments.add(new VideoFragment(videoIds[i]));
        }
        // The child manager keeps the page fragments nested inside this fragment's lifecycle.
        FragmentManager fm = getChildFragmentManager();
        //2.创建FragmentTabAdapter对象
        FragmentTabAdapter adapter = new FragmentTabAdapter(fm, fragments,titles,"1");

        // 3.绑定ViewPager
        if (null == vp2_vp) {
            return;
        }
        vp2_vp.setAdapter(adapter);
        vp2_vp.setOffscreenPageLimit(0);
        // Runs after setAdapter so that TabLayout can build its tabs from the adapter's pages.
        vp2_tb.setupWithViewPager(vp2_vp);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {

    }
}
