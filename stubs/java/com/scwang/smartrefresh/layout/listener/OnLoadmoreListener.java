/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served here): called when the content, scrolled to
 * its end, is pulled up past the footer and let go.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
