package io.objectbox.internal;

import io.objectbox.relation.ToOne;

/** Stand-in for ObjectBox 1.x's ToOneGetter: an entity's to-one field. */
public interface ToOneGetter<S> {
    ToOne<?> getToOne(S object);
}
