/*
 * Fills in and shows the body of one OrdinaryNews. Its link is fetched on an io thread; on the
 * main thread the response text goes through NewsHtmlParser.extractNewsText into news.newsBody,
 * the repository is updated, and the text view and container are shown. The static service is
 * shared with NewsLoader through getService.
 */
package cn.syrovik.ryzc.network;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.syrovik.ryzc.data.OrdinaryNewsRepository;
import cn.syrovik.ryzc.models.objectbox.OrdinaryNews;
import cn.syrovik.ryzc.e.NewsHtmlParser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class NewsBodyLoader {

    /**
     * Obtained once at class load from ApiClient's cached proxy.
     */
    private static NhkService service = ApiClient.createService();

    public static void loadNewsBody(final TextView textView, final OrdinaryNews news, final View view, final OrdinaryNewsRepository repository) {

        service.getNewsBody(news.getLink())
                .subscribeOn(Schedulers.io())//在工作线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//观察者的代码在主线程执行
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String html = response.string();
                            news.newsBody = NewsHtmlParser.extractNewsText(html);
                            repository.update(news);
                            textView.setText(news.newsBody);
                            // The container becomes visible only after the read, parse and update
                            // all succeed; after an IOException or a request error it keeps its
                            // visibility.
                            view.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error is only logged with the link; the record is left
                        // unchanged.
                        Log.e("ResponseGetter", news.getLink() + "--" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public static NhkService getService() {
        return service;
    }
}
