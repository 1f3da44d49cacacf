// Stand-in for SmartRefreshLayout's load-more footer (not served): a plain view with a word on it.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class TextFooter extends TextView {
    private SpinnerStyle style;

    public TextFooter(Context context) {
        super(context);
        setText("正在加载");
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    /** Sets the footer's spinner style; returns this footer. */
    public TextFooter setSpinnerStyle(SpinnerStyle style) {
        this.style = style;
        return this;
    }
}
