package io.objectbox;

/**
 * Stand-in for ObjectBox 1.x's Transaction. The stand-in store has none: each box call runs
 * whole under the store's lock, so cursors are given null.
 */
public class Transaction {
}
