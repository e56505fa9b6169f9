package pool;

/**
 * An object pool: acquire hands out a pooled instance, or null when the pool is empty, and
 * release gives one back, returning false when the pool is full.
 */
public interface Pool<T> {
    T acquire();

    boolean release(T instance);
}
