package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ObjectBox 1.x's QueryBuilder (from a box's f()). */
public class QueryBuilder<T> {
    private final a_2<T> box;
    private final List<Property> properties = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    private Property order;

    QueryBuilder(a_2<T> box) {
        this.box = box;
    }

    /** Keeps the rows whose property equals the value. */
    public QueryBuilder<T> a(Property property, String value) {
        properties.add(property);
        values.add(value);
        return this;
    }

    /** Keeps the rows whose property equals the value. */
    public QueryBuilder<T> b(Property property, String value) {
        return a(property, value);
    }

    /** Orders by the property, largest first. */
    public QueryBuilder<T> a(Property property) {
        order = property;
        return this;
    }

    public Query<T> b() {
        return new Query<>(this);
    }

    List<T> find(long offset, long limit) {
        return box.find(properties, values, order, offset, limit);
    }
}
