// Stand-in for SmartRefreshLayout's footers' spinner style (not served).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Scale exists here; the library also has Translate, FixedBehind, FixedFront and
     * MatchLayout.
     */
    Scale
}
