/*
 * Fixed-capacity, last-in-first-out object pool backed by an array: acquire pops the top slot and
 * release pushes onto it. Slots 0 to size-1 hold pooled instances and the rest are null. It does
 * no locking, so concurrent use needs the synchronized subclass or outside locking.
 */
package pool;

/**
 * Simple (non-synchronized) pool containing T instances with no locking.
 */
public class SimplePool<T> implements Pool<T> {
    public final Object[] pool;
    public int size;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    public T acquire() {
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            T instance = (T) pool[lastPooledIndex];
            // Clearing the slot stops the pool from keeping a reference to an object it has handed
            // out.
            pool[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        boolean inPool = false;
        // The scan compares by identity (==), so releasing the same object twice throws instead of
        // storing it twice.
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                inPool = true;
                break;
            }
        }
        if (inPool) {
            throw new IllegalStateException("Already in the pool!");
        }
        // When the pool is full, the instance is not stored and false is returned.
        if (size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }
        return false;
    }
}
