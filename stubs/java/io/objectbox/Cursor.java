package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for ObjectBox 1.x's Cursor: the generated subclasses hand an entity's values to the
 * static collect calls as (property id, value) pairs, id 0 meaning none; a call with flag 1
 * starts a row, one with flag 2 ends it, stores it and returns its id.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    private static final AtomicLong handles = new AtomicLong();
    /**
     * Here a handle only finds its cursor in this static map, so the collect calls store values in
     * a Java row; in ObjectBox the collect methods are native and the handle is a native cursor.
     */
    private static final Map<Long, Cursor<?>> open = new ConcurrentHashMap<>();

    protected final long cursor;
    protected final BoxStore boxStoreForEntities;
    private final EntityInfo<T> info;
    private Map<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> info, BoxStore boxStore) {
        this.cursor = cursor;
        this.info = info;
        this.boxStoreForEntities = boxStore;
        open.put(cursor, this);
    }

    static long nextHandle() {
        return handles.incrementAndGet();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected <C> Cursor<C> getRelationTargetCursor(Class<C> targetClass) {
        return boxStoreForEntities.cursor(boxStoreForEntities.info(targetClass));
    }

    public void close() {
        open.remove(cursor);
    }

    private long collect(long id, int flags, Object... pairs) {
        if ((flags & PUT_FLAG_FIRST) != 0) row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if ((Integer) pairs[i] != 0) row.put((Integer) pairs[i], pairs[i + 1]);
        }
        return (flags & PUT_FLAG_COMPLETE) != 0 ? boxStoreForEntities.putRow(info, id, row) : 0;
    }

    protected static long collect400000(long cursor, long id, int flags, int i1, String s1, int i2, String s2,
                                        int i3, String s3, int i4, String s4) {
        return open.get(cursor).collect(id, flags, i1, s1, i2, s2, i3, s3, i4, s4);
    }

    /** 3 strings, 1 byte array, 3 longs, 3 ints, 1 float, 1 double. */
    protected static long collect313311(long cursor, long id, int flags, int i1, String s1, int i2, String s2,
                                        int i3, String s3, int i4, byte[] b4, int i5, long l5, int i6, long l6,
                                        int i7, long l7, int i8, int n8, int i9, int n9, int i10, int n10,
                                        int i11, float f11, int i12, double d12) {
        // Ints are widened to long and the float to double before they go into the row, so values
        // come back as those wider types in this stub, while ObjectBox stores each under its
        // property's own type.
        return open.get(cursor).collect(id, flags, i1, s1, i2, s2, i3, s3, i4, b4, i5, l5, i6, l6, i7, l7,
                i8, (long) n8, i9, (long) n9, i10, (long) n10, i11, (double) f11, i12, d12);
    }
}
