package io.objectbox.internal;

/** Stand-in for ObjectBox 1.x's IdGetter: an entity's id, 0 when not yet put. */
public interface IdGetter<T> {
    long getId(T object);
}
