package io.objectbox.annotation;

/** Stand-in for ObjectBox 1.x's @Id (marks the id field). */
public @interface Id {
}
