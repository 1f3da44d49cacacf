// Stand-in for SmartRefreshLayout's load-more listener (not served): told when a load-more starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnLoadmoreListener {
    /**
     * Receives SmartRefreshLayout here; the library passes RefreshLayout.
     */
    void onLoadmore(SmartRefreshLayout layout);
}
