/*
 * Stores EasyNews items in ObjectBox, skipping duplicates by newsId, and returns them newest first
 * in pages of ten.
 */
package cn.syrovik.ryzc.data;

import android.util.Log;

import cn.syrovik.ryzc.models.objectbox.AppBoxStore;
import cn.syrovik.ryzc.models.objectbox.EasyNews;
import cn.syrovik.ryzc.models.objectbox.EasyNews_;

import java.util.List;

public class EasyNewsRepository {
    /**
     * The box is fetched at construction, so AppBoxStore.boxStore must already be built by
     * App.onCreate.
     */
    private io.objectbox.Box<EasyNews> box = AppBoxStore.boxStore.boxFor(EasyNews.class);


    //add if not exists
    public boolean insertIfAbsent(EasyNews news) {
        if (!exists(news)) {
            box.put(news);
            Log.v("EasyNewsUtils", "item inserted -- " + news.getNewsId());
            return true;
        } else {
            Log.v("EasyNewsUtils", "item exists -- " + news.getNewsId());
        }
        return false;
    }


    private boolean exists(EasyNews news) {
        return box.query()
                  .equal(EasyNews_.newsId, news.getNewsId())
                  .build()
                  .findFirst() != null;

    }


    /**
     * Looks up by the ObjectBox id, not by newsId; returns null if there is no such entity.
     */
    public EasyNews findById(long id) {
        return box.get(id);
    }


    public void update(EasyNews news) {
        box.put(news);
    }


    /**
     * page is 1-based: page 1 reads offset 0, and page 3 skips 20 items and returns items 21 to
     * 30.
     */
    public List<EasyNews> queryPage(int page) {
        return box.query()
                  .orderDesc(EasyNews_.newsDate)
                  .build()
                  .find((page - 1) * 10, 10L);
    }
}
