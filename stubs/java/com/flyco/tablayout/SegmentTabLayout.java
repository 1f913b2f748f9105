/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (not served here), with only the members the app
 * calls: a row of segment buttons inside a rounded frame, one per title; the current one is
 * filled. Tapping another segment makes it current and calls onTabSelect; tapping the current one
 * calls onTabReselect. setCurrentTab only moves the selection.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {
    // a dark colour: the current segment's fill, the frame and the other segments' text; the frame
    // is transparent, so the current segment stands out on the layout's own bar colour
    private static final int COLOR_SELECT = Color.parseColor("#222831");

    private final float mDensity;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub reads none of the library's tl_ styling attributes from attrs, so its colours
        // and sizes are fixed; FlycoTabLayout takes them from the layout.
        mDensity = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(dp(1), COLOR_SELECT);
        frame.setCornerRadius(dp(4));
        setBackground(frame);
        setPadding(dp(1), dp(1), dp(1), dp(1));
    }

    private int dp(float value) {
        return (int) (value * mDensity + 0.5f);
    }

    /**
     * A null array throws NullPointerException here, and an empty one just leaves no segments;
     * FlycoTabLayout throws IllegalStateException for a null or empty titles array.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(12), 0, dp(12), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= titles.length) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : COLOR_SELECT);
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(selected ? COLOR_SELECT : Color.TRANSPARENT);
            fill.setCornerRadius(dp(3));
            tab.setBackground(fill);
        }
    }
}
