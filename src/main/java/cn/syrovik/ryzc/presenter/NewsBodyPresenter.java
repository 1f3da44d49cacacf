/*
 * Turns an article URL into displayable text. It downloads the page on an io thread, keeps the
 * article body via NewsHtmlParser, rewrites ruby markup into brace notation, and on the main
 * thread passes the result first to the view and then to the caller's callback. Any exception in
 * that chain, network or parsing, ends in onError, which shows a snackbar and the text "Network
 * Error" instead.
 */
package cn.syrovik.ryzc.presenter;

import android.util.Log;

import cn.syrovik.ryzc.AppContextHolder;
import cn.syrovik.ryzc.R;
import cn.syrovik.ryzc.activities.EasyNewsContent;
import cn.syrovik.ryzc.contract.NewsBodyContract;
import cn.syrovik.ryzc.e.NewsHtmlParser;
import cn.syrovik.ryzc.e.SnackbarHelper;
import cn.syrovik.ryzc.models.objectbox.EasyNews;
import cn.syrovik.ryzc.network.UrlReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class NewsBodyPresenter implements NewsBodyContract.NewsBodyPresenterContract {

    private static String TAG = "NewsBodyPresenter";

    private NewsBodyContract.NewsBodyView view;

    private EasyNews news;

    public void setNews(EasyNews news) {
        this.news = news;
    }

    public NewsBodyPresenter(NewsBodyContract.NewsBodyView view) {
        this.view = view;
        // Binds itself to the view as soon as it is constructed.
        this.view.setPresenter(this);
    }

    @Override
    public void loadNewsBody(final String url, final EasyNewsContent.NewsBodyCallback callback) {

        // Nothing runs until the subscribe call at the end; each call starts its own independent
        // download.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws IOException {
                // Ruby markup becomes brace notation, for example "<ruby>漢<rt>かん</rt></ruby>"
                // becomes "{漢;かん}". Only tags without attributes match, and "</rt></ruby>" must be
                // adjacent. An I/O error from UrlReader.fetchText reaches onError.
                e.onNext(NewsHtmlParser.extractArticleBody(UrlReader.fetchText(url))
                        .replace("<ruby>", "{")
                        .replace("<rt>", ";")
                        .replace("</rt></ruby>", "}"));
            }
        }).subscribeOn(Schedulers.io())//在工作线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//观察者的代码在主线程执行
                .subscribe(new Observer<String>() {

                    @Override
                    public void onNext(String s) {
                        onBodyReady(s);
                    }

                    private void onBodyReady(String s) {
                        // The view receives the text before callback.onBodyLoaded runs, so the
                        // callback sees text already handed to the view.
                        view.showNewsBody(s);
                        callback.onBodyLoaded(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure callback.onBodyLoaded is never invoked; the caller learns of
                        // the failure only through the view text.
                        Log.e(TAG, e.toString());
                        SnackbarHelper.showSnackbar(AppContextHolder.getContext().getResources().getString(R.string.tip_network_other_problem));
                        view.showNewsBody("Network Error");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

}
