/*
 * Article-body contract: the presenter fetches the page at a URL and delivers the extracted text
 * to both the view and the supplied callback.
 */
package cn.syrovik.ryzc.contract;

import cn.syrovik.ryzc.activities.EasyNewsContent;

public interface NewsBodyContract {

    interface NewsBodyView extends BaseView<NewsBodyPresenterContract>{

        void showNewsBody(String body);
    }

    interface NewsBodyPresenterContract{

        void loadNewsBody(String url,EasyNewsContent.NewsBodyCallback callback);

    }

}
