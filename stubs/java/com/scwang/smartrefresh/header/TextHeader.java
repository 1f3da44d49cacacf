// Stand-in for SmartRefreshLayout's refresh header (not served): a plain view with a word on it.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TextHeader extends TextView {

    public TextHeader(Context context) {
        super(context);
        setText("正在刷新");
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }
}
