/*
 * Lists OrdinaryNews items for the category chosen in a spinner, fetching pages synchronously from
 * an OrdinaryNewsRepository into a list the adapter shares. Choosing a category or pulling down
 * calls reload, which restarts at page 1, and pulling up calls loadNextPage to append the
 * following page. The page counter always holds the next page to fetch, and the error indicator is
 * shown when a reload returns nothing.
 */
package cn.syrovik.ryzc.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.adapters.OrdinaryNewsAdapter;
import cn.syrovik.ryzc.data.OrdinaryNewsRepository;
import cn.syrovik.ryzc.models.objectbox.OrdinaryNews;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrdinaryNewsFragment extends Fragment implements AdapterView.OnItemSelectedListener{

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<OrdinaryNews> newsList;
    private Spinner categorySpinner;
    private OrdinaryNewsRepository repository;
    private OrdinaryNewsAdapter adapter;
    private View errorIndicator;

    /**
     * Next page number to request; reload resets it to 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_news_cate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        repository = new OrdinaryNewsRepository();
        newsList = new ArrayList<>();
        categorySpinner = (Spinner) view.findViewById(R.id.spinner_cate);
        recyclerView = (RecyclerView) view.findViewById(R.id.cate_rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        errorIndicator = view.findViewById(R.id.error_indicator);

        categorySpinner.setOnItemSelectedListener(this);
        // Loading is synchronous, so the animation is finished as soon as the call returns.
        refreshLayout.setOnRefreshListener(refresh -> {
            reload();
            refreshLayout.finishRefresh(0);
        });
        refreshLayout.setOnLoadmoreListener(refresh -> {
            loadNextPage();
            refreshLayout.finishLoadmore(0);
        });

        adapter = new OrdinaryNewsAdapter(newsList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Fires the refresh listener, so the first page is loaded through reload.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        reload();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void reload() {
        // Example: reload queries page 1 and leaves page at 2, so the next loadNextPage fetches
        // page 2 and leaves it at 3.
        page = 1;
        newsList.clear();
        adapter.notifyDataSetChanged();
        // The spinner's selected position is passed as the category index.
        newsList.addAll(repository.queryPage(page++, categorySpinner.getSelectedItemPosition()));
        if (newsList.size() > 0) {
            adapter.notifyDataSetChanged();
            errorIndicator.setVisibility(View.INVISIBLE);
        } else {
            errorIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void loadNextPage() {
        // The counter advances even when the page comes back empty.
        newsList.addAll(repository.queryPage(page++, categorySpinner.getSelectedItemPosition()));
        adapter.notifyDataSetChanged();
    }
}
