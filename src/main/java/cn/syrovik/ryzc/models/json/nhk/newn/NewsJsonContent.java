/*
 * News channel holding a build-date string, a hasNext flag, and items typed as stored OrdinaryNews
 * entities.
 */
package cn.syrovik.ryzc.models.json.nhk.newn;

import cn.syrovik.ryzc.models.objectbox.OrdinaryNews;

import java.util.List;

public class NewsJsonContent {

    public String lastBuildDate;

    public boolean hasNext;
    public List<OrdinaryNews> item;
}
