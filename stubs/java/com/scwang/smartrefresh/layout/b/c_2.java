// Stand-in for SmartRefreshLayout's footer style enum (not served).
package com.scwang.smartrefresh.layout.b;

public enum c_2 {
    Scale
}
