/*
 * Immutable int-keyed map that wraps a root IntMapNode and delegates lookups and inserts to it;
 * put leaves this map untouched and returns a map holding the node's new root.
 */
package com.walletconnect;

public final class PersistentIntMap<V> {
    public static final PersistentIntMap<Object> EMPTY =
            new PersistentIntMap<>(IntMapNode.EMPTY);

    public final IntMapNode<V> root;

    public PersistentIntMap(IntMapNode<V> root) {
        this.root = root;
    }

    /**
     * Every empty() call returns the same EMPTY instance, cast to the caller's value type.
     */
    @SuppressWarnings("unchecked")
    public static <V> PersistentIntMap<V> empty() {
        return (PersistentIntMap<V>) EMPTY;
    }

    public V get(int key) {
        return root.get(key);
    }

    public PersistentIntMap<V> put(int key, V value) {
        return withRoot(root.put(key, value));
    }

    /**
     * Returns this map when the node hands back the same root, so a put that leaves the node
     * unchanged allocates nothing.
     */
    public final PersistentIntMap<V> withRoot(IntMapNode<V> newRoot) {
        return newRoot == root ? this : new PersistentIntMap<>(newRoot);
    }
}
