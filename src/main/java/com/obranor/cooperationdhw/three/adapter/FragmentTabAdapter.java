/*
 * Supplies fragments and tab titles to a ViewPager from the lists given at construction. Pages
 * come from childFragments when it is set and from fragments otherwise, and getCount uses the same
 * rule. Page titles are read from the titles array at the same position.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obranor.cooperationdhw.three.fragment.VpChildFragment3;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<VpChildFragment3> childFragments;
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments,
                              String[] titles, String tag) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        fm.beginTransaction().commit();

    }

    @Override
    public Fragment getItem(int position) {
        if (childFragments == null) {
            return fragments.get(position);
        } else {
            return childFragments.get(position);
        }
    }

    @Override
    public int getCount() {
        if (childFragments == null) {
            return fragments.size();
        } else {
            return childFragments.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as getCount returns, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its cached fragments with this id. Using the position means a
        // fragment already created for an index is reused even if the list entry at that index
        // changes.
        return position;
    }

}
