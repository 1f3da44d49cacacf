// Stand-in for SmartRefreshLayout's load-more listener (not served): told when a load-more starts.
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface a_2 {
    void onLoadMore(SmartRefreshLayout layout);
}
