/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served here): called when the content is pulled down
 * past the header and let go.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
