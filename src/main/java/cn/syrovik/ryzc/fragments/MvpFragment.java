package cn.syrovik.ryzc.fragments;

import android.support.v4.app.Fragment;

/**
 * Common base for the tab fragments; it adds nothing to Fragment.
 */
public class MvpFragment extends Fragment {
}
