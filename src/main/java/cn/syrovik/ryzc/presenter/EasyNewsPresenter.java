/*
 * Pages the easy-news list out of EasyNewsRepository using a page counter. loadFirstPage, also
 * reached through loadNews, resets the counter and queries page 1 on an io thread, handing the
 * result to the view on the main thread; loadMore advances the counter and appends the next page.
 * onDone sets the view's loading-more flag back to true.
 */
package cn.syrovik.ryzc.presenter;

import android.util.Log;

import cn.syrovik.ryzc.contract.EasyNewsContract;
import cn.syrovik.ryzc.data.EasyNewsRepository;
import cn.syrovik.ryzc.models.objectbox.EasyNews;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EasyNewsPresenter implements EasyNewsContract.EasyNewsPresenterContract {

    private EasyNewsContract.EasyNewsView view;

    /**
     * Last page queried: 1 after loadFirstPage, then 2, 3 and so on with each loadMore.
     */
    private int page;

    private boolean hasMore = true;

    /**
     * 构造方法将view和presenter进行绑定
     */
    public EasyNewsPresenter(EasyNewsContract.EasyNewsView view) {

        this.view = view;
        // Registers with the view during construction, before any load can be requested.
        this.view.setPresenter(this);
    }

    /**
     * The method which resumes view's loading status
     */
    @Override
    public void onDone() {

        view.setLoadingMore(true);
    }

    /**
     * The method which loads the first page of easyNews list from local database
     */
    public void loadFirstPage() {

        Observable.create(new ObservableOnSubscribe<List<EasyNews>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EasyNews>> e) {

                // Reset then pre-increment, so the query asks for page 1 and page stays at 1 for
                // the next loadMore.
                page = 0;
                e.onNext(new EasyNewsRepository().queryPage(++page));
            }
        }).subscribeOn(Schedulers.io())//在工作线程进行数据库读取
                .observeOn(AndroidSchedulers.mainThread())//观察者的代码在主线程执行
                .subscribe(new Observer<List<EasyNews>>() {

                    @Override
                    public void onNext(List<EasyNews> easyNewsList) {

                        onNewsLoaded(easyNewsList);
                    }

                    private void onNewsLoaded(List<EasyNews> easyNewsList) {

                        view.showNews(easyNewsList);
                        view.setLoadingMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A query error is only logged.
                        Log.e("ENPresenter", "error occurs when loading news");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 加载下一页并追加到列表
     */
    @Override
    public void loadMore() {

        // Queries on the calling thread with no scheduler, appends, and only then shows the
        // loading indicator.
        view.appendNews(new EasyNewsRepository().queryPage(++page));
        view.showLoading();

    }

    @Override
    public void loadNews() {

        loadFirstPage();
    }
}
