package io.objectbox;

/** Stand-in for ObjectBox 1.x's Property: one stored field of an entity. */
public class Property {
    /** The property id, as in the model. */
    public final int id;
    final String name;

    /**
     * This stub drops ordinal, type, isId and dbName, which ObjectBox's Property keeps as public
     * fields.
     */
    public Property(int ordinal, int id, Class<?> type, String name) {
        this.id = id;
        this.name = name;
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(ordinal, id, type, name);
    }
}
