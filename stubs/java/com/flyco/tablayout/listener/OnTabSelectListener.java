/*
 * Stand-in for FlycoTabLayout (not served here): told when a tab is tapped, with its index.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** a tab other than the current one was tapped; it is now the current tab */
    void onTabSelect(int position);

    /** the current tab was tapped again */
    void onTabReselect(int position);
}
