/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (not served here), with only the members the app
 * calls: a scrolling strip with one tab per page of a ViewPager, labelled with the adapter's
 * getPageTitle. Tapping a tab moves the pager; the pager's page is shown by the tab's colour and
 * an indicator line under it that follows the swipe.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int COLOR_SELECT = Color.parseColor("#B8860B");
    private static final int COLOR_UNSELECT = Color.parseColor("#666666");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mIndicatorInset;
    private final int mTabPadding;
    private ViewPager mViewPager;
    private int mCurrentTab;
    /** where the indicator is while the pager moves: page and fraction towards the next page */
    private int mIndicatorPosition;
    private float mIndicatorOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads none of the tl_ styling attributes from attrs, so the colours, text size,
     * padding and indicator are fixed; FlycoTabLayout takes them from the layout.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density + 0.5f);
        mIndicatorInset = (int) (10 * density + 0.5f);
        mTabPadding = (int) (15 * density + 0.5f);
        mIndicatorPaint.setColor(COLOR_SELECT);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("SlidingTabLayout: the ViewPager and its adapter must be set first");
        }
        mViewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        mCurrentTab = vp.getCurrentItem();
        mIndicatorPosition = mCurrentTab;
        mIndicatorOffset = 0;
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already current simply sets the same page again in
                    // this stub; FlycoTabLayout reports a reselect to its listener instead.
                    mViewPager.setCurrentItem(position);
                }
            });
            // tabs share out the width when they are fewer than fill it, and scroll otherwise
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECT : COLOR_UNSELECT);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndicatorPosition = position;
        mIndicatorOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        mIndicatorPosition = position;
        mIndicatorOffset = 0;
        updateTabSelection();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mIndicatorPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mIndicatorPosition + 1);
        if (next != null && mIndicatorOffset > 0) {
            left += (next.getLeft() - left) * mIndicatorOffset;
            right += (next.getRight() - right) * mIndicatorOffset;
        }
        canvas.drawRect(left + mIndicatorInset, getHeight() - mIndicatorHeight,
                right - mIndicatorInset, getHeight(), mIndicatorPaint);
    }
}
