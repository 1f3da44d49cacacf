package io.objectbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Stand-in for ObjectBox 1.x's Box: one entity's rows in a BoxStore. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Puts the entity, under a new id when its id is 0; returns the id. */
    public long put(T entity) {
        // Each put rewrites the whole store file. The library instead writes the row in a
        // transaction of its native database.
        synchronized (store) {
            Cursor<T> cursor = store.cursor(info);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
                store.save();
            }
        }
    }

    /** The entity with this id, or null. */
    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> row = store.table(info).get(id);
            return row == null ? null : store.read(info, id, row);
        }
    }

    /** Removes the row with the entity's id. */
    public void remove(T entity) {
        synchronized (store) {
            store.table(info).remove(info.getIdGetter().getId(entity));
            store.save();
        }
    }

    /** All entities, in id order. */
    public List<T> getAll() {
        return query().find(0, Long.MAX_VALUE);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Rows whose properties equal the values, largest order value first, then paged. */
    List<T> find(List<Property> properties, List<String> values, Property order, long offset, long limit) {
        synchronized (store) {
            List<Map.Entry<Long, Map<Integer, Object>>> rows = new ArrayList<>();
            next:
            for (Map.Entry<Long, Map<Integer, Object>> row : store.table(info).entrySet()) {
                for (int i = 0; i < properties.size(); i++) {
                    if (!Objects.equals(values.get(i), row.getValue().get(properties.get(i).id))) continue next;
                }
                rows.add(row);
            }
            if (order != null) rows.sort((x, y) -> compare(y.getValue().get(order.id), x.getValue().get(order.id)));
            List<T> found = new ArrayList<>();
            for (long i = offset; i < rows.size() && found.size() < limit; i++) {
                Map.Entry<Long, Map<Integer, Object>> row = rows.get((int) i);
                found.add(store.read(info, row.getKey(), row.getValue()));
            }
            return found;
        }
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        return x == null ? (y == null ? 0 : -1) : y == null ? 1 : ((Comparable<Object>) x).compareTo(y);
    }
}
