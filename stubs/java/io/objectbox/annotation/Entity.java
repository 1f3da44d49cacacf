package io.objectbox.annotation;

/** Stand-in for ObjectBox 1.x's @Entity (marks a stored class). */
public @interface Entity {
}
