/*
 * Dagger factory that wraps the shared background executor in a new executor-bound source on each
 * get, after a non-null check.
 */
package ads.core;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageProvider implements Factory {
    @Override
    public final Object get() {
        ListeningExecutorService backgroundExecutor = ExecutorPool.background;
        Preconditions.checkNotNullFromProvides(backgroundExecutor);
        return new ExecutorBoundSource(backgroundExecutor);
    }
}
