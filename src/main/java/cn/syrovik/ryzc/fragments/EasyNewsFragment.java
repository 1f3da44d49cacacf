/*
 * Shows a pull-to-refresh list of EasyNews items whose loading is driven by an EasyNewsPresenter.
 * The adapter is built in onCreate, the presenter in onCreateView, and onViewCreated wires the
 * refresh and load-more gestures before asking for the first page. The presenter answers through
 * showNews, which replaces the list and reveals the news container, through appendNews, which
 * extends it, and through setLoadingMore, which ends the gesture animation. The lifecycle order
 * onCreate, onCreateView, onViewCreated makes sure the adapter and presenter exist before
 * onViewCreated uses them.
 */
package cn.syrovik.ryzc.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Preconditions;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.adapters.EasyNewsAdapter;
import cn.syrovik.ryzc.contract.EasyNewsContract;
import cn.syrovik.ryzc.models.objectbox.EasyNews;
import cn.syrovik.ryzc.presenter.EasyNewsPresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyNewsFragment extends MvpFragment implements EasyNewsContract.EasyNewsView {

    /**
     * Created in onCreate with an empty list, before onViewCreated attaches it to the
     * RecyclerView.
     */
    private EasyNewsAdapter adapter;
    private EasyNewsContract.EasyNewsPresenterContract presenter;
    private RecyclerView recyclerView;
    private LinearLayout newsView, noDataView;
    private SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The presenter must be set here because onViewCreated calls presenter.loadFirstPage
        // straight away.
        setPresenter(new EasyNewsPresenter(this));
        return inflater.inflate(R.layout.page_easy_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.easypage_listview);
        newsView = (LinearLayout) view.findViewById(R.id.easypage_newsview);
        noDataView = (LinearLayout) view.findViewById(R.id.easypage_nodataview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.easypage_refresh);
        // Pulling down reloads from scratch through loadNews, and pulling up at the end asks for
        // the next batch through loadMore.
        refreshLayout.setOnRefreshListener(layout -> {
            presenter.loadNews();
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            presenter.loadMore();
        });
        presenter.loadFirstPage();
        Log.e("TAG", "EasyNewsFragment -- onViewCreated");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new EasyNewsAdapter(new ArrayList<>(0), LayoutInflater.from(getContext()),
                getContext(), this);
    }

    /**
     * Preconditions is a restricted support-library API, hence the lint suppression; checkNotNull
     * throws NullPointerException on a null presenter.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setPresenter(EasyNewsContract.EasyNewsPresenterContract presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        // Returns early when there is no view, since refreshLayout is only assigned in
        // onViewCreated.
        if (getView() == null) {
            return;
        }
        // True ends the load-more animation and false ends the pull-down refresh.
        if (loadingMore) {
            refreshLayout.finishLoadmore(-1);
        } else {
            refreshLayout.finishRefresh(-1);
        }
    }

    @Override
    public void showLoading() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showNews(List<EasyNews> newsList) {
        adapter.replaceNews(newsList);
        newsView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void appendNews(List<EasyNews> newsList) {
        adapter.addNews(newsList);
    }
}
