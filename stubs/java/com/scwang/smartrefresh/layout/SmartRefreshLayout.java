// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): a layout around one
// content view; a downward drag with the content at its top refreshes, an upward drag with it at
// its bottom loads more, and the header / footer shows while either is busy.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup {

    /** Makes the view shown while refreshing (header) or loading more (footer). */
    public interface Creator {
        View create(Context context, SmartRefreshLayout layout);
    }

    private static Creator headerCreator, footerCreator;
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View header, footer;
    private final int touchSlop, trigger;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadMoreListener;
    private int state = IDLE;
    private int dir;      // drag direction: 1 down, -1 up, 0 none
    private int offset;   // content offset while dragging
    private float downY;

    /**
     * Takes this stub's own Creator; the library takes a DefaultRefreshHeaderCreater that returns
     * a RefreshHeader.
     */
    public static void setDefaultRefreshHeaderCreater(Creator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(Creator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = headerCreator == null ? null : headerCreator.create(context, this);
        footer = footerCreator == null ? null : footerCreator.create(context, this);
        if (header != null) addView(header);
        if (footer != null) addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadMoreListener = listener;
    }

    /** Starts a refresh as if pulled. */
    public void autoRefresh() {
        // The listener is called at once, inside this call. The library's autoRefresh first
        // animates the header open.
        start(REFRESHING);
    }

    /** Ends a refresh after delay ms (0 or less: now). */
    public void finishRefresh(int delay) {
        end(REFRESHING, delay);
    }

    /** Ends a load-more after delay ms (0 or less: now). */
    public void finishLoadmore(int delay) {
        end(LOADING, delay);
    }

    /** Ends a load-more now. */
    public void finishLoadmore() {
        end(LOADING, 0);
    }

    private void start(int busy) {
        state = busy;
        dir = 0;
        requestLayout();
        if (busy == REFRESHING && refreshListener != null) refreshListener.onRefresh(this);
        if (busy == LOADING && loadMoreListener != null) loadMoreListener.onLoadmore(this);
    }

    private void end(int busy, int delay) {
        Runnable r = () -> {
            if (state == busy) {
                state = IDLE;
                requestLayout();
            }
        };
        if (delay > 0) handler.postDelayed(r, delay);
        else r.run();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** Whether v, or a view inside it, can still scroll in direction d (-1 up, 1 down). */
    private static boolean canScroll(View v, int d) {
        if (v.canScrollVertically(d)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, d)) return true;
            }
        }
        return false;
    }

    /** Follows a drag; returns whether this layout is dragging. */
    private boolean track(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (dir == 0 && state == IDLE && content != null) {
                    if (dy > touchSlop && !canScroll(content, -1)) dir = 1;
                    else if (dy < -touchSlop && !canScroll(content, 1)) dir = -1;
                }
                if (dir != 0) {
                    offset = (int) (dir > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2;
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dir > 0 && offset >= trigger) start(REFRESHING);
                else if (dir < 0 && -offset >= trigger) start(LOADING);
                else if (dir != 0) requestLayout();
                dir = 0;
                break;
        }
        return dir != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(w, h);
        int exactW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer)
                child.measure(exactW, MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            else
                child.measure(exactW, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        int top = dir != 0 ? offset
                : state == REFRESHING && header != null ? header.getMeasuredHeight()
                : state == LOADING && footer != null ? -footer.getMeasuredHeight() : 0;
        View content = content();
        if (content != null) content.layout(0, top, w, top + h);
        if (header != null) header.layout(0, top - header.getMeasuredHeight(), w, top);
        if (footer != null) footer.layout(0, top + h, w, top + h + footer.getMeasuredHeight());
    }
}
