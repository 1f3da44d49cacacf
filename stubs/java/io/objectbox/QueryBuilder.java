package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ObjectBox 1.x's QueryBuilder (from a box's query()). */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Property> properties = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    private Property order;

    QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /** Keeps the rows whose property equals the value. */
    public QueryBuilder<T> equal(Property property, String value) {
        properties.add(property);
        values.add(value);
        return this;
    }

    /** Orders by the property, largest first. */
    public QueryBuilder<T> orderDesc(Property property) {
        order = property;
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }

    List<T> find(long offset, long limit) {
        return box.find(properties, values, order, offset, limit);
    }
}
