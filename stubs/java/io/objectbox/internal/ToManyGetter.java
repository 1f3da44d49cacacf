package io.objectbox.internal;

import java.util.List;

/** Stand-in for ObjectBox 1.x's ToManyGetter: an entity's to-many list. */
public interface ToManyGetter<S> {
    List<?> getToMany(S object);
}
