/*
 * Describes the SoundDetail record layout to the store: names and entity id, six properties with
 * numeric ids, the id getter, the cursor factory and the one-way link to RadioNewsEntity.
 * SoundDetailCursor reads these ids for its writes. RadioNewsEntity_ uses radioNewsId and the
 * radioNews getter to find the SoundDetail records of one news entry.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class SoundDetail_ implements EntityInfo<SoundDetail> {

    public static final String __DB_NAME = "SoundDetail";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "SoundDetail";
    public static final Class<SoundDetail> __ENTITY_CLASS = SoundDetail.class;


    public static final CursorFactory<SoundDetail> __CURSOR_FACTORY = new SoundDetailCursor.Factory();
    static final SoundDetailIdGetter __ID_GETTER = new SoundDetailIdGetter();


    /**
     * This id is a boxed Long, unlike RadioNewsEntity's, so an unsaved object may hold null. The
     * id getter and the cursor both turn null into 0.
     */
    public static final Property id = new Property(0, 1, Long.class, "id", true, "id");

    public static final Property size = new Property(1, 2, String.class, "size");

    public static final Property type = new Property(2, 3, String.class, "type");

    public static final Property duration = new Property(3, 4, String.class, "duration");

    public static final Property filename = new Property(4, 5, String.class, "filename");

    /**
     * Holds the id of the linked RadioNewsEntity as a primitive long. It is the column that the
     * to-many list in RadioNewsEntity_ matches against.
     */
    public static final Property radioNewsId = new Property(5, 6, long.class, "radioNewsId");


    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    public static final Property[] __ALL_PROPERTIES = {
            id,
            size,
            type,
            duration,
            filename,
            radioNewsId
    };


    public static final Property __ID_PROPERTY = id;


    public static final SoundDetail_ __INSTANCE = new SoundDetail_();

    /**
     * No to-many getter is passed because this side holds only one target, and the ToOneGetter
     * hands the library each object's radioNews link. It must stay below __INSTANCE, which it
     * passes as the source.
     */
    public static final RelationInfo<RadioNewsEntity> radioNews = new RelationInfo<>(__INSTANCE, RadioNewsEntity_.__INSTANCE,
            null, new ToOneGetter<SoundDetail>() {
        @Override
        public ToOne<RadioNewsEntity> getToOne(SoundDetail entity) {
            return entity.radioNews;
        }
    });

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * @return The entity class.
     */
    @Override
    public Class<SoundDetail> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * @return The entity name. Also see {@link #__ENTITY_CLASS}.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * @return The entity ID declared in ObjectBox entity schema.
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<SoundDetail> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SoundDetail> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    static final class SoundDetailIdGetter implements IdGetter<SoundDetail> {
        @Override
        public long getId(SoundDetail object) {
            Long id = object.id;
            // Returns 0 for an object never put, for example one made with new SoundDetail(...)
            // whose id is still null.
            return id != null ? id : 0;
        }
    }

}
