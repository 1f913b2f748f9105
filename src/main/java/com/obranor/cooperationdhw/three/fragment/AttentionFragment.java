/*
 * Shows a GoldClassFragment and a VideoFragment as two pages under a segmented tab bar.
 * createContentView inflates the layout and lets ButterKnife fill find_tb and find_vp. initPager
 * then builds the pages on the child fragment manager, and bindTabs keeps the tab bar and pager in
 * step in both directions. lazyLoad is empty, so this fragment fetches no data itself.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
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
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFragment {
    @Bind(R.id.find_tb)
    SegmentTabLayout find_tb;
    @Bind(R.id.find_vp)
    ViewPager find_vp;
    /**
     * Titles match pages by index: "学院" labels the first page and "视频" the second. Keep this array
     * in the same order as the list built in initPager.
     */
    private String[] tabTitles = {"学院","视频"};
    Context context ;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View attentionView = inflater.inflate(R.layout.find, null);
        // Binding must come before initPager, because initPager and bindTabs read find_vp and
        // find_tb.
        ButterKnife.bind(this, attentionView);
        context = getActivity() ;
        initPager();
        return attentionView;
    }

    private void initPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GoldClassFragment());
        VideoFragment videoFragment = new VideoFragment("hjllk");
        fragmentList.add(videoFragment);
        // Uses this fragment's child manager, so the pages follow this fragment.
        FragmentManager  fm= getChildFragmentManager();
        FragmentTabAdapter adapter = new FragmentTabAdapter(fm,fragmentList,tabTitles,"1");
        // If the pager is missing, bindTabs is skipped as well, so the tab bar gets no titles or
        // listener.
        if (find_vp == null) return;
        find_vp.setAdapter(adapter);
        find_vp.setOffscreenPageLimit(0);
        //关联下面滑动的条目
        bindTabs();
    }
    private void bindTabs(){
        // Tab data is set before the listeners, so the tab count matches the two pages before any
        // selection can arrive.
        find_tb.setTabData(tabTitles);
        //点击切换页面
        find_tb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                find_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //滑动切换
        find_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                find_tb.setCurrentTab(position);
            }
        });
        //设置默认的选择fragment
        find_vp.setCurrentItem(0);
    }

    @Override
    protected void lazyLoad() {

    }

}
