package io.objectbox;

import java.util.List;

/** Stand-in for ObjectBox 1.x's Query (from a query builder's build()). */
public class Query<T> {
    private final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    /** The first match, or null. */
    public T findFirst() {
        List<T> found = builder.find(0, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** limit matches from offset on. */
    public List<T> find(long offset, long limit) {
        return builder.find(offset, limit);
    }
}
