/*
 * Hosts two child fragments in a ViewPager linked to a TabLayout, and opens MessageActivity from a
 * header view. All setup runs in createContentView: binding first, then initView, which builds the
 * page list, attaches the adapter and restyles the tab text whenever the selection changes.
 * lazyLoad does nothing here.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.MessageActivity;
import com.obranor.cooperationdhw.three.adapter.FragmentTabAdapter;
import com.obranor.cooperationdhw.three.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Home2Fragment extends BaseFragment {
    @Bind(R.id.home_new_tab)
    TabLayout homeNewTb;
    @Bind(R.id.home_new_vp)
    ViewPager homeNewVp;
    Context context;
    /**
     * The titles pair by index with the fragments added in initView: the first title goes with
     * RankingFragment, the second with PlazaAttentionFragment.
     */
    private String[] tabTitles = {"推荐","关注"};
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.home_new,null);
        ButterKnife.bind(this,view);
        // Stored for the Intent built in onViewClicked.
        context=getActivity();
        initView();
        return view;
    }

    private void initView() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new RankingFragment());
        fragments.add(new PlazaAttentionFragment());

        // The pages are registered with this fragment's child manager, so they follow this fragment.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(childFragmentManager, fragments, tabTitles, "1");
        if (null == homeNewVp) {
            return;
        }
        homeNewVp.setAdapter(tabAdapter);
        homeNewVp.setOffscreenPageLimit(0);
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps the tab
        // selection and the page in step.
        homeNewTb.setupWithViewPager(homeNewVp);
        homeNewTb.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches into TabLayout's own view tree: child 0 is the strip holding one view
                // per tab, and index 1 inside a tab view is taken to be its TextView. These casts
                // depend on that structure.
                LinearLayout linearLayout = (LinearLayout) homeNewTb.getChildAt(0);
                LinearLayout tabLayout = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabLayout.getChildAt(1);
                // The size is set before the style, and setTextAppearance applies the style's own
                // text size if it defines one.
                textView.setTextSize(15);
                textView.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) homeNewTb.getChildAt(0);
                LinearLayout tabLayout = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabLayout.getChildAt(1);
                textView.setTextSize(15);
                // An unselected tab keeps size 15 but returns to a normal typeface, undoing the
                // selected style's typeface.
                textView.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }
    @OnClick(R.id.home_new_xx)
    public void onViewClicked() {
        startActivity(new Intent(context, MessageActivity.class));
    }
}
