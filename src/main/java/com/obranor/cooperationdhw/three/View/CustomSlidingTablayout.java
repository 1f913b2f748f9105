/*
 * Builds one equal-width text tab per page of a ViewPager and keeps the two in step both ways. A
 * tap on a tab calls setCurrentItem. The pager's scroll and selection callbacks feed
 * scrollPosition, scrollOffset and updateTabs. onDraw reads that shared scroll state to paint the
 * indicator under the current tab, sliding it as a page is dragged. setViewPager must be called
 * after the pager has its adapter, because the tabs come from the adapter's count and titles at
 * that moment.
 */
package com.obranor.cooperationdhw.three.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.R;

/**
 * 与 ViewPager 联动的标签栏：每页一个等宽标签（文字取 getPageTitle），点标签翻到该页，
 * 选中的标签文字变亮，下方指示条跟着翻页滑动。
 * 用 addOnPageChangeListener 监听，页面再 setOnPageChangeListener 也不会顶掉它。
 */
public class CustomSlidingTablayout extends LinearLayout {

    private ViewPager viewPager;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private final int selectedColor;
    private final int normalColor;
    /** 当前页和向下一页滑过的比例，画指示条用 */
    private int scrollPosition;
    private float scrollOffset;

    public CustomSlidingTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw unless this is cleared, so without it the indicator would
        // never be painted.
        setWillNotDraw(false);
        selectedColor = ContextCompat.getColor(context, R.color.white);
        normalColor = ContextCompat.getColor(context, R.color.tab_text_unselected);
        indicatorPaint.setColor(selectedColor);
        indicatorHeight = dp(3);
        indicatorWidth = dp(40);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Rebuilding from scratch keeps each child's index equal to its page index, which
        // updateTabs and onDraw rely on.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the count is 0, so no tabs are added and onDraw returns early.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the row evenly, so every tab is getWidth() / count
            // wide.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Syncs to the page already showing, because the listener only fires on later scrolls or
        // selections.
        scrollPosition = pager.getCurrentItem();
        scrollOffset = 0;
        updateTabs(pager.getCurrentItem());
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == selected);
            ((TextView) child).setTextColor(i == selected ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // Clamped so that a position past the last tab still finds a child.
        View tab = getChildAt(Math.min(scrollPosition, getChildCount() - 1));
        // Moves the current tab's center right by the dragged fraction of one tab width. For
        // example, with tabs 100px wide, position 0 and offset 0.5, this gives 50 + 50 = 100, the
        // border between tabs 0 and 1. Equal widths make one tab width the distance between
        // neighbouring centers.
        float center = (tab.getLeft() + tab.getRight()) / 2f + scrollOffset * tab.getWidth();
        // The bar sits on the bottom edge, indicatorHeight tall and indicatorWidth wide around
        // that center.
        canvas.drawRect(center - indicatorWidth / 2f, getHeight() - indicatorHeight,
                center + indicatorWidth / 2f, getHeight(), indicatorPaint);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3dp at density 2.75 is 8.25 + 0.5, truncated to 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
