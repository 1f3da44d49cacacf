/*
 * Pairs the easy-news list view with its presenter: the presenter fills the list through showNews
 * and appendNews and toggles paging with setLoadingMore, while the view drives it through
 * loadNews, loadFirstPage and loadMore.
 */
package cn.syrovik.ryzc.contract;

import cn.syrovik.ryzc.models.objectbox.EasyNews;

import java.util.List;

public interface EasyNewsContract {

    /**
     * 有关easynews页面的展示和交互行为
     */
    interface EasyNewsView extends BaseView<EasyNewsPresenterContract> {

        // 显示easynews界面和加载相应新闻
        void showNews(List<EasyNews> easyNewsList);

        void showLoading();

        void setLoadingMore(boolean more);

        void appendNews(List<EasyNews> list);

    }

    /**
     * 有关easynews在与models之间的交互
     */
    interface EasyNewsPresenterContract extends Callback{

        void loadFirstPage();

        void loadNews();
        void loadMore();

    }



}
