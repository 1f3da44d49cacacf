/*
 * Writes RadioNewsEntity objects into the store. put turns the three string fields into one record
 * write, stores the new id back on the entity, links the entity to the store, and then saves any
 * pending changes in its soundList. The static property ids are read once from RadioNewsEntity_,
 * and the nested Factory lets the library build a cursor for a given transaction.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToMany;

import java.util.List;

public final class RadioNewsEntityCursor extends Cursor<RadioNewsEntity> {
    private static final RadioNewsEntity_.RadioNewsEntityIdGetter ID_GETTER = RadioNewsEntity_.__ID_GETTER;


    private final static int __ID_startdate = RadioNewsEntity_.startdate.id;
    private final static int __ID_enddate = RadioNewsEntity_.enddate.id;
    private final static int __ID_title = RadioNewsEntity_.title.id;

    public RadioNewsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RadioNewsEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RadioNewsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(RadioNewsEntity entity) {
        String startdate = entity.startdate;
        // A property id of 0 leaves that slot unused, so a null string is left out of the record
        // rather than stored. For example, title == null passes 0 and null as the third pair.
        int __id1 = startdate != null ? __ID_startdate : 0;
        String enddate = entity.enddate;
        int __id2 = enddate != null ? __ID_enddate : 0;
        String title = entity.title;
        int __id3 = title != null ? __ID_title : 0;

        // One call carries the whole object (PUT_FLAG_FIRST | PUT_FLAG_COMPLETE), and the unused
        // slots are zeroed. An entity.id of 0 asks the store for a new id, which is returned and
        // written back so the next put updates the same record.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, startdate, __id2, enddate, __id3, title, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;

        // Must come after the id is assigned and before the relation is applied, because the
        // related SoundDetail records point back to this entity by its id.
        attachEntity(entity);
        // write pending changes of the to-many relation
        List<SoundDetail> soundList = entity.soundList;
        if (soundList instanceof ToMany) {
            ToMany<SoundDetail> toMany = (ToMany<SoundDetail>) soundList;
            if (toMany.internalCheckApplyToDbRequired()) {
                Cursor<SoundDetail> targetCursor = getRelationTargetCursor(SoundDetail.class);
                try {
                    toMany.internalApplyToDb(this, targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        return __assignedId;
    }

    private void attachEntity(RadioNewsEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<RadioNewsEntity> {
        @Override
        public Cursor<RadioNewsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RadioNewsEntityCursor(tx, cursor, boxStore);
        }
    }
}
