// Stand-in for SmartRefreshLayout's load-more footer (not served): a plain view with a word on it.
package com.scwang.smartrefresh.layout.c;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.b.c_2;

public class a_2 extends TextView {
    private c_2 style;

    public a_2(Context context) {
        super(context);
        setText("正在加载");
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    /** Sets the footer's style; returns this footer. */
    public a_2 a(c_2 style) {
        this.style = style;
        return this;
    }
}
