/*
 * Binds HomeFragment's tab bar, pager and banner fields by id, and sends clicks from three more
 * views to the single onViewClicked(View). Each listener passes the clicked view along, so the
 * fragment tells the three apart by switching on its id. unbind clears only the three fields.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.cooperationdhw.three.R;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes binding throw an error that names the field.
    view = finder.findRequiredView(source, R.id.home_tb, "field 'homeTb'");
    target.homeTb = finder.castView(view, R.id.home_tb, "field 'homeTb'");
    view = finder.findRequiredView(source, R.id.home_vp, "field 'homeVp'");
    target.homeVp = finder.castView(view, R.id.home_vp, "field 'homeVp'");
    view = finder.findRequiredView(source, R.id.find2_banner, "field 'find2Banner'");
    target.find2Banner = finder.castView(view, R.id.find2_banner, "field 'find2Banner'");
    view = finder.findRequiredView(source, R.id.sc_lijl, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap normally opens only
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sy_sc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.homeTb = null;
    target.homeVp = null;
    target.find2Banner = null;
  }
}
