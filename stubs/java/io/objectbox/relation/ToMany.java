package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ObjectBox 1.x's ToMany (backlink): a stored owner's list holds the targets whose
 * to-one points at it, in id order; targets added are linked to the owner and put with it.
 */
public class ToMany<T> extends AbstractList<T> {
    private final Object owner;
    private final RelationInfo<T> info;
    private List<T> list;
    private final List<T> added = new ArrayList<>();

    public ToMany(Object owner, RelationInfo<T> info) {
        this.owner = owner;
        this.info = info;
    }

    private long ownerId() {
        return ((RelationInfo) info).source.getIdGetter().getId(owner);
    }

    private List<T> list() {
        if (list == null) {
            list = new ArrayList<>();
            BoxStore store;
            try {
                Field field = owner.getClass().getDeclaredField("__boxStore");
                field.setAccessible(true);
                store = (BoxStore) field.get(owner);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            long id = ownerId();
            if (store != null && id != 0) {
                for (T target : store.boxFor(info.target.getEntityClass()).getAll()) {
                    if (info.toOneGetter.getToOne(target).getTargetId() == id) list.add(target);
                }
            }
        }
        return list;
    }

    @Override
    public T get(int index) {
        return list().get(index);
    }

    @Override
    public int size() {
        return list().size();
    }

    /**
     * Only add is overridden, so remove, set and clear throw UnsupportedOperationException here,
     * unlike ObjectBox's ToMany, which tracks removals and applies them on put.
     */
    @Override
    public void add(int index, T target) {
        list().add(index, target);
        added.add(target);
    }

    /** Whether added targets wait to be put with the owner. */
    public boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty();
    }

    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<T> targetCursor) {
        for (T target : added) {
            info.toOneGetter.getToOne(target).setTarget(owner);
            targetCursor.put(target);
        }
        added.clear();
    }
}
