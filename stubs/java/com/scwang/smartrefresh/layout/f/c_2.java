// Stand-in for SmartRefreshLayout's refresh listener (not served): told when a refresh starts.
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface c_2 {
    void onRefresh(SmartRefreshLayout layout);
}
