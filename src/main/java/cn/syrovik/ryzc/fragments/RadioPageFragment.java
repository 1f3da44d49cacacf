/*
 * Shows radio news in a RecyclerView under a SwipeRefreshLayout, with loading driven by a
 * RadioPagePresenter. onCreateView binds the views through ButterKnife, hooks up the swipe gesture
 * and creates the presenter. onViewCreated then attaches a fresh adapter and asks the presenter
 * for data. The data comes back through showRadioNews, while showLoading and hideLoading turn the
 * refresh spinner on and off.
 */
package cn.syrovik.ryzc.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.adapters.RadioNewsAdapter;
import cn.syrovik.ryzc.contract.RadioContract;
import cn.syrovik.ryzc.models.objectbox.RadioNewsEntity;
import cn.syrovik.ryzc.presenter.RadioPagePresenter;

import java.util.ArrayList;
import java.util.List;

public class RadioPageFragment extends MvpFragment implements
        RadioContract.RadioView {

    private RadioContract.RadioPresenterContract presenter;
    private RadioNewsAdapter adapter;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView through
     * RadioPageFragment_ViewBinding, so they are null before that call.
     */
    @BindView(R.id.radio_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.radio_rv)
    RecyclerView mRecyclerView;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.page_radio_fragment, container, false);
        ButterKnife.bind(this, root);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The gesture uses the presenter that setPresenter assigns just below, because the
        // callback only runs later, after that assignment.
        mRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadRadioNews();
        });
        setPresenter(new RadioPagePresenter(this));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showRadioNews needs this adapter, so the presenter's first request is made only after
        // the adapter is attached.
        adapter = new RadioNewsAdapter(new ArrayList<>(), getActivity());
        mRecyclerView.setAdapter(adapter);
        presenter.loadRadioNews();
    }

    @Override
    public void setPresenter(RadioContract.RadioPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRadioNews(List<RadioNewsEntity> list) {
        adapter.setItems(list);
    }
}
