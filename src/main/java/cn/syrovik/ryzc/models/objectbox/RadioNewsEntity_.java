/*
 * Describes the RadioNewsEntity record layout to the store: its names and entity id, the four
 * properties with their numeric ids, how to read an object's id, which factory builds its cursor,
 * and the to-many link to SoundDetail. RadioNewsEntityCursor copies the property ids and the id
 * getter from here, so changing a property number here changes what that cursor writes.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class RadioNewsEntity_ implements EntityInfo<RadioNewsEntity> {

    public static final String __DB_NAME = "RadioNewsEntity";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "RadioNewsEntity";
    public static final Class<RadioNewsEntity> __ENTITY_CLASS = RadioNewsEntity.class;


    public static final CursorFactory<RadioNewsEntity> __CURSOR_FACTORY = new RadioNewsEntityCursor.Factory();
    static final RadioNewsEntityIdGetter __ID_GETTER = new RadioNewsEntityIdGetter();


    /**
     * The flag true marks this as the id property, and its type is primitive long. An unsaved
     * entity therefore carries 0, which the cursor sends as a request for a new id.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property startdate = new Property(1, 2, String.class, "startdate");

    public static final Property enddate = new Property(2, 3, String.class, "enddate");

    public static final Property title = new Property(3, 4, String.class, "title");


    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    /**
     * Static fields initialise in textual order, so this array, __ID_PROPERTY and __INSTANCE must
     * stay below the properties they reference. If they were moved above, they would capture null.
     */
    public static final Property[] __ALL_PROPERTIES = {
            id,
            startdate,
            enddate,
            title
    };


    public static final Property __ID_PROPERTY = id;


    public static final RadioNewsEntity_ __INSTANCE = new RadioNewsEntity_();

    /**
     * The list is not stored as a column of this entity. It is the set of SoundDetail records
     * whose radioNewsId holds this entity's id, reached through each SoundDetail's radioNews
     * ToOne. It must stay below __INSTANCE, which it passes as the source.
     */
    public static final RelationInfo<SoundDetail> soundList = new RelationInfo<>(__INSTANCE, SoundDetail_.__INSTANCE, new ToManyGetter<RadioNewsEntity>() {
        @Override
        public List<SoundDetail> getToMany(RadioNewsEntity entity) {
            return entity.soundList;
        }
    }, SoundDetail_.radioNewsId, new ToOneGetter<SoundDetail>() {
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
    public Class<RadioNewsEntity> getEntityClass() {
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
    public CursorFactory<RadioNewsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<RadioNewsEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    static final class RadioNewsEntityIdGetter implements IdGetter<RadioNewsEntity> {
        @Override
        public long getId(RadioNewsEntity object) {
            return object.id;
        }
    }

}
