/*
 * Entry of a sorted map owned by a SortedEntryMap. It holds a fixed key and a replaceable value,
 * and orders itself against other nodes by key alone. It follows the Map.Entry rules for equality
 * and hashing, so it can equal an entry of another class with the same key and value. Value writes
 * go through the owner's mutability check.
 */
package app.auth.proto;

import java.util.Map;

public final class MapNode implements Map.Entry, Comparable {
    public final SortedEntryMap owner;
    public final Comparable key;
    public Object value;

    public MapNode(SortedEntryMap owner, Comparable key, Object obj) {
        this.owner = owner;
        this.key = key;
        this.value = obj;
    }

    /**
     * Keys and values are compared null-safely: a null on one side matches only a null on the
     * other.
     */
    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable key = this.key;
        Object otherKey = entry.getKey();
        if (key == null ? otherKey == null : key.equals(otherKey)) {
            Object value = this.value;
            Object otherValue = entry.getValue();
            if (value == null ? otherValue == null : value.equals(otherValue)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    /**
     * XOR of the key and value hashes, with null counting as 0; e.g. key hash 5 and value hash 3
     * give 6.
     */
    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // The owner check runs before the assignment, so if it throws, the old value stays in
        // place.
        this.owner.checkMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }

    /**
     * Values are ignored, so two nodes with the same key compare as 0 even when equals is false; a
     * null key here throws NullPointerException, and a non-MapNode argument throws
     * ClassCastException.
     */
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        MapNode node = (MapNode) obj;
        return this.key.compareTo(node.key);
    }
}
