/*
 * Channel holding a build-date string and items typed directly as stored OrdinaryNews entities.
 */
package cn.syrovik.ryzc.models.json.nhk.mainnews;

import cn.syrovik.ryzc.models.objectbox.OrdinaryNews;

import java.util.List;

public class MainNewsJsonChannel {

    public String lastBuildDate;
    public List<OrdinaryNews> item;

}
