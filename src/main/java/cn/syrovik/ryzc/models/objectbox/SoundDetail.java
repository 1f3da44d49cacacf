/*
 * Holds one sound file's size, type, duration and filename, with a ToOne link to its
 * RadioNewsEntity. The no-argument constructor lets the store build objects when reading, and
 * SoundDetailCursor sets __boxStore on put.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class SoundDetail {
    public SoundDetail(String size, String type, String duration, String filename) {
        this.size = size;
        this.type = type;
        this.duration = duration;
        this.filename = filename;
    }

    transient BoxStore __boxStore;
    public Long id;
    public String size;
    public String type;
    public String duration;
    public String filename;
    public ToOne<RadioNewsEntity> radioNews = new ToOne<>(this, SoundDetail_.radioNews);

    public SoundDetail() {
    }
}
