/*
 * Stored radio news programme with a title and broadcast date strings, linked to its sound
 * entries.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

@Entity
public class RadioNewsEntity {

    @Id
    public long id;

    /**
     * 开始播出日期
     */
    public String startdate;

    /**
     * 结束播出日期
     */
    public String enddate;

    /**
     * 新闻名
     */
    public String title;

    /**
     * Filled from the SoundDetail objects whose radioNews relation points here, so nothing is
     * stored on this side.
     */
    @Backlink
    public ToMany<SoundDetail> soundList = new ToMany<>(this, RadioNewsEntity_.soundList);

    /** Used to resolve relations */
    transient BoxStore __boxStore;
}
