/*
 * Radio list contract: the presenter brackets a local query with showLoading and hideLoading and
 * passes the resulting entities to showRadioNews.
 */
package cn.syrovik.ryzc.contract;

import cn.syrovik.ryzc.models.objectbox.RadioNewsEntity;

import java.util.List;

public interface RadioContract {


    interface RadioView extends BaseView<RadioPresenterContract>{

        void showLoading();
        void showRadioNews(List<RadioNewsEntity> radioNewsList);
        void hideLoading();
    }

    interface RadioPresenterContract{

        void loadRadioNews();
    }


}
