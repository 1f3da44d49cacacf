/*
 * Writes SoundDetail objects. put first saves the linked RadioNewsEntity if it still needs saving,
 * then sends the four strings and the link's target id in two calls that together form one record,
 * and writes the assigned id back. Property ids come from SoundDetail_, and Factory builds a
 * cursor per transaction.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class SoundDetailCursor extends Cursor<SoundDetail> {
    private static final SoundDetail_.SoundDetailIdGetter ID_GETTER = SoundDetail_.__ID_GETTER;


    private final static int __ID_size = SoundDetail_.size.id;
    private final static int __ID_type = SoundDetail_.type.id;
    private final static int __ID_duration = SoundDetail_.duration.id;
    private final static int __ID_filename = SoundDetail_.filename.id;
    private final static int __ID_radioNewsId = SoundDetail_.radioNewsId.id;

    public SoundDetailCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SoundDetail_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SoundDetail entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SoundDetail entity) {
        ToOne<RadioNewsEntity> radioNews = entity.radioNews;
        // The target is saved first so that getTargetId below returns its assigned id rather than
        // that of an unsaved RadioNewsEntity. The target cursor is closed even if that put throws.
        if (radioNews != null && radioNews.internalRequiresPutTarget()) {
            // the related target has to be stored first
            Cursor<RadioNewsEntity> targetCursor = getRelationTargetCursor(RadioNewsEntity.class);
            try {
                radioNews.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String size = entity.size;
        int __id1 = size != null ? __ID_size : 0;
        String type = entity.type;
        int __id2 = type != null ? __ID_type : 0;
        String duration = entity.duration;
        int __id3 = duration != null ? __ID_duration : 0;
        String filename = entity.filename;
        int __id4 = filename != null ? __ID_filename : 0;

        // PUT_FLAG_FIRST opens the record with the strings only. A null string passes property id
        // 0 and is left out.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, size, __id2, type, __id3, duration, __id4, filename);


        Long id = entity.id;
        // PUT_FLAG_COMPLETE finishes the record with radioNewsId and sets its id. A null entity.id
        // becomes 0, which asks the store for a new id that is then written back to the entity.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_radioNewsId, entity.radioNews.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.id = __assignedId;

        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(SoundDetail entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<SoundDetail> {
        @Override
        public Cursor<SoundDetail> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SoundDetailCursor(tx, cursor, boxStore);
        }
    }
}
