/*
 * Downloads the category JSON lists and the easy-news list into local repositories, reporting to a
 * LoadTracker. Each category path starts a chain that fetches further pages while the page parser
 * returns true, and reports once when it stops or fails; the easy-news list reports once per
 * fetch. Duplicates follow SettingPrefs.getUpdateMode(): mode 1 skips them, mode 2 (categories
 * only) jumps to the next page, and any other mode stops at the first one.
 */
package cn.syrovik.ryzc.network;

import android.app.ProgressDialog;
import android.util.Log;

import cn.syrovik.ryzc.models.NetData2File;
import cn.syrovik.ryzc.models.json.nhk.EasyNewsItem;
import cn.syrovik.ryzc.models.json.nhk.newn.NewsJson;
import cn.syrovik.ryzc.models.objectbox.OrdinaryNews;
import cn.syrovik.ryzc.setting.SettingPrefs;
import cn.syrovik.ryzc.data.EasyNewsRepository;
import cn.syrovik.ryzc.data.OrdinaryNewsRepository;
import cn.syrovik.ryzc.e.DateUrlUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.regex.Matcher;

import okhttp3.ResponseBody;

public class NewsLoader {

    private static String TAG = "InitializeNetData";

    private static NhkService newsService = ApiClient.createService();

    /**
     * 工作线程从网络获得数据
     */
    public static void loadAll(final LoadTracker tracker) {

        // The NetData2File calls share the tracker, so its total must cover their reports plus the
        // nine category chains and the one easy-news report below.
        NetData2File.getMainPageMainNews(tracker);

        NetData2File.getMainPageKeyword(tracker);

        NetData2File.getRadioInfo(tracker);


        loadAllCategories(tracker);
        loadEasyNews(tracker);
    }

    /**
     * Reports exactly once: onItemDone after any fetched response, because the map catches every
     * Exception, or onFailure when the request itself fails.
     */
    public static void loadEasyNews(final LoadTracker tracker) {

        final EasyNewsRepository repository = new EasyNewsRepository();
        // Captured once per call, so a settings change in the middle of parsing has no effect.
        final int mode = SettingPrefs.getUpdateMode();
        NewsBodyLoader.getService().getNewsPage("easy/news-list.json")
                .subscribeOn(Schedulers.io())//在工作线程进行网络请求
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody response) {
                        try {
                            String body = response.string();
                            Matcher matcher = EasyNewsItem.pattern.matcher(body);
                            while (matcher.find()) {
                                // Unless mode is 1, the first false from insertIfAbsent ends the
                                // loop. Example: results true, true, false for the first three
                                // matches stop mode 0 there, leaving the fourth match unexamined;
                                // mode 1 goes on to it.
                                boolean noRepeat = repository.insertIfAbsent(EasyNewsItem.createEasyNews(matcher));
                                // 模式1时遇到重复项也继续解析
                                if (noRepeat || (mode == 1)) {
                                    continue;
                                } else {
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        response.close();
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//观察者的代码在主线程执行
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        tracker.onItemDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "easy/news-list.json" + "--" + e.toString());
                        tracker.onFailure();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    private static void loadAllCategories(LoadTracker tracker) {


        loadCategories(tracker);
    }

    public static void loadCategories(LoadTracker tracker) {

        // Chains for all entries start together and report independently, in any order.
        for (String path : NewsPaths.NEWS_URLS) {
            loadNewsPage(path, 1, tracker);
        }
    }

    private static void loadNewsPage(final String path, final int page, final LoadTracker tracker) {

        // Re-read for every page, so a chain follows a settings change between pages.
        final int mode = SettingPrefs.getUpdateMode();

        ApiClient.createService().getNewsJson(path)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(new Function<NewsJson, Boolean>() {
                    @Override
                    public Boolean apply(NewsJson newsJson) {

                        OrdinaryNewsRepository repository = new OrdinaryNewsRepository();
                        for (OrdinaryNews item : newsJson.channel.item) {

                            item.modify();

                            // Example where insertIfAbsent returns true, false, true: mode 0
                            // returns false at the second item, ending the chain; mode 1 checks
                            // all three and returns hasNext; mode 2 returns hasNext at the second
                            // item and never checks the third.
                            if (repository.insertIfAbsent(item)) {
                                continue;
                            }
                            // 遇到重复项时: 模式2继续翻页, 模式1继续本页, 其他停止
                            if (mode == 2)
                                return newsJson.channel.hasNext;
                            else if (mode == 1)
                                continue;
                            else {
                                return false;
                            }
                        }
                        return newsJson.channel.hasNext;
                    }
                }).observeOn(AndroidSchedulers.mainThread())//观察者的代码在主线程执行
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A true result fetches the next page, whose path
                        // DateUrlUtils.bumpEpisodeIndex derives from path and page, without
                        // reporting. A category therefore counts as one tracker item however many
                        // pages it spans.
                        if (aBoolean)
                            loadNewsPage(DateUrlUtils.bumpEpisodeIndex(path, page), page + 1, tracker);
                        else
                            tracker.onItemDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "http://www3.nhk.or.jp/news/" + path);
                        tracker.onFailure();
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
     * Counts completion reports against a fixed total, mirrors them in an optional ProgressDialog
     * and calls onFinished when the count equals the total.
     */
    public abstract static class LoadTracker {

        private int finishedCount = 0;
        private int total;
        private ProgressDialog progressDialog;
        protected boolean hasError;

        public LoadTracker(int total, ProgressDialog progressDialog) {
            this.total = total;
            this.progressDialog = progressDialog;
            if (this.progressDialog != null) {
                this.progressDialog.setMax(total);
            }
        }

        /**
         * synchronized keeps the increment and the check atomic if reports come from several
         * threads. Example with total 11: reports 1 to 10 set progress 1 to 10, and the 11th
         * dismisses the dialog and calls onFinished. Because the check is an equality, a 12th
         * report does nothing and a total of 0 never finishes.
         */
        public synchronized void onItemDone() {

            finishedCount++;

            if (finishedCount == total) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                onFinished();
            } else {
                if (progressDialog != null) {
                    progressDialog.setProgress(finishedCount);
                }
            }
        }

        /**
         * A failure still advances the count, so loading ends even when items fail; hasError lets
         * onFinished tell that some did.
         */
        public synchronized void onFailure() {

            hasError = true;
            onItemDone();
        }

        public abstract void onFinished();
    }

}
