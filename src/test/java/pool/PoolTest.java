/*
 * Checks the pools' contract: a fixed capacity, last-in-first-out reuse, refusal of a duplicate
 * release and refusal of a zero size.
 */
package pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PoolTest {
    @Test
    public void acquireGivesBackReleasedInstancesLastInFirstOut() {
        // Room for two: the third release returns false and that instance is not kept.
        Pool<Object> pool = new SynchronizedPool<>(2);
        Object a = new Object(), b = new Object();
        assertNull(pool.acquire());
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        assertFalse(pool.release(new Object()));
        // b went in last, so it comes out first.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test(expected = IllegalStateException.class)
    public void releasingTheSameInstanceTwiceThrows() {
        SimplePool<Object> pool = new SimplePool<>(3);
        Object a = new Object();
        pool.release(a);
        // The second release of the same instance throws instead of storing it twice.
        pool.release(a);
    }

    @Test
    public void aPoolNeedsRoom() {
        // Written with try/catch so the message can be checked too; reaching the final throw means
        // no exception came.
        try {
            new SimplePool<Object>(0);
        } catch (IllegalArgumentException expected) {
            assertEquals("The max pool size must be > 0", expected.getMessage());
            return;
        }
        throw new AssertionError("no exception");
    }
}
