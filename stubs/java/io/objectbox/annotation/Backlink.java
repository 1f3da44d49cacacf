package io.objectbox.annotation;

/** Stand-in for ObjectBox 1.x's @Backlink (a to-many read from the targets' to-one). */
public @interface Backlink {
}
