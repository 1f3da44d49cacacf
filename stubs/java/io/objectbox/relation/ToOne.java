package io.objectbox.relation;

import io.objectbox.Cursor;

/** Stand-in for ObjectBox 1.x's ToOne: a link to one target, kept as its id. */
public class ToOne<T> {
    private final RelationInfo<T> info;
    private T target;
    private long targetId;

    public ToOne(Object source, RelationInfo<T> info) {
        // This stub ignores the source, which ObjectBox's ToOne keeps.
        this.info = info;
    }

    public void setTarget(T target) {
        this.target = target;
        this.targetId = 0;
    }

    public void setTargetId(long targetId) {
        this.target = null;
        this.targetId = targetId;
    }

    /** The target's id, 0 for none. */
    public long getTargetId() {
        return target != null ? info.target.getIdGetter().getId(target) : targetId;
    }

    /** Whether the target is set but not yet put, so it must be put first. */
    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    public void internalPutTarget(Cursor<T> targetCursor) {
        targetCursor.put(target);
    }
}
