/*
 * Stores OrdinaryNews in ObjectBox, skipping duplicates by the id property, and returns pages of
 * ten ordered by pubDate newest first, either across all columns or filtered to one column's
 * category.
 */
package cn.syrovik.ryzc.data;

import cn.syrovik.ryzc.models.objectbox.AppBoxStore;
import cn.syrovik.ryzc.models.objectbox.OrdinaryNews;
import cn.syrovik.ryzc.models.objectbox.OrdinaryNews_;
import cn.syrovik.ryzc.e.Constants;

import java.util.List;

public class OrdinaryNewsRepository {
    private io.objectbox.Box<OrdinaryNews> box = AppBoxStore.boxStore.boxFor(OrdinaryNews.class);


    public boolean insertIfAbsent(OrdinaryNews news) {
        // insertIfAbsent returns true only when no stored item has the same id and the put was
        // made.
        if (box.query().equal(OrdinaryNews_.id, news.getId()).build().findFirst() == null) {
            box.put(news);
            return true;
        }
        return false;
    }


    public void update(OrdinaryNews news) {
        box.put(news);
    }


    public OrdinaryNews findById(long id) {
        return box.get(id);
    }


    /**
     * columnId 0 means all columns. Otherwise Constants.numbers[columnId - 1], as a string, must
     * equal cate; for example, columnId 2 filters on numbers[1]. The paging offset is (page - 1) *
     * 10, as in the all-columns branch.
     */
    public List<OrdinaryNews> queryPage(int page, int columnId) {
        if (columnId == 0) {     //all
            return box.query()
                      .orderDesc(OrdinaryNews_.pubDate)
                      .build()
                      .find((page - 1) * 10, 10L);
        } else {
            return box.query()
                    .orderDesc(OrdinaryNews_.pubDate)
                    .equal(OrdinaryNews_.cate, String.valueOf(Constants.numbers[columnId - 1]))
                    .build()
                    .find((page - 1) * 10, 10L);
        }

    }
}
