/*
 * Pages a ViewPager through a fixed list of prebuilt views. instantiateItem adds the view at a
 * position to the container and returns that view as the page key. isViewFromObject matches views
 * to keys by identity, and destroyItem removes the view again. A null views list is replaced by an
 * empty one, so the pager then has zero pages.
 */
package com.obranor.cooperationdhw.three.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    //视图列表
    private ArrayList<View> views;
    private ArrayList<String> titles = new ArrayList<String>();

    public ViewPagerAdapter(ArrayList<View> views, ArrayList<String> titles) {
        if (views == null) {
            this.views = new ArrayList<View>();
        } else {
            this.views = views;
        }
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The index check keeps destroyItem from throwing when asked for a position beyond the
        // current list.
        if (views.size() > position) {
            //删除视图
            container.removeView(views.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //实例化视图，从views中
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // titles is used without a null or size check, so it must hold one entry for each view.
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return (view == object);
    }
}
