/*
 * Connects RadioPageFragment's @BindView fields to views found by id under a source view, and
 * clears those fields again on unbind.
 */
package cn.syrovik.ryzc.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syrovik.ryzc.R;

public class RadioPageFragment_ViewBinding implements Unbinder {
    private RadioPageFragment target;

    @UiThread
    public RadioPageFragment_ViewBinding(RadioPageFragment target, View source) {
        this.target = target;

        // Each view is looked up by id and cast to the field's type, and the quoted field name is
        // used in the error if the view is missing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.radio_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.radio_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RadioPageFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
