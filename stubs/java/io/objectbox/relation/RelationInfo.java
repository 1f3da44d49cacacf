package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

/** Stand-in for ObjectBox 1.x's RelationInfo: a relation from a source entity to a target. */
public class RelationInfo<T> {
    public final EntityInfo<?> source;
    public final EntityInfo<T> target;
    /** The to-one that holds the link: the target's for a backlink to-many, else the source's. */
    public final ToOneGetter toOneGetter;

    /** A to-many read back through each target's to-one. */
    public RelationInfo(EntityInfo<?> source, EntityInfo<T> target, ToManyGetter<?> toManyGetter,
                        Property targetIdProperty, ToOneGetter<T> backlinkToOneGetter) {
        this.source = source;
        this.target = target;
        // This stub drops toManyGetter and targetIdProperty, which ObjectBox's RelationInfo keeps
        // in fields of their own.
        this.toOneGetter = backlinkToOneGetter;
    }

    /** A to-one. */
    public RelationInfo(EntityInfo<?> source, EntityInfo<T> target, Property targetIdProperty,
                        ToOneGetter<?> toOneGetter) {
        this.source = source;
        this.target = target;
        this.toOneGetter = toOneGetter;
    }
}
