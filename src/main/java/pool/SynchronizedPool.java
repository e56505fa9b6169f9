/*
 * Thread-safe pool that runs each SimplePool acquire and release while holding one lock object, so
 * the duplicate check and the push happen atomically.
 */
package pool;

/**
 * Synchronized / locking variant of SimplePool.
 */
public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public final T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
