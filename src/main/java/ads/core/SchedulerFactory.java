/*
 * Dagger factory that builds a new scheduled task on each get. It combines a fresh task executor,
 * the provided context and scheduled executor, the shared background executor and an integer boxed
 * from the settings provider's config value.
 */
package ads.core;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory {
    public final Provider contextProvider;
    public final Provider executorProvider;
    public final Provider configProvider;

    /**
     * The parameters are typed as concrete providers because get casts the first and third back to
     * those types to call provide and to read config directly.
     */
    public SchedulerFactory(ContextProvider contextProvider, Provider executorProvider,
            SettingsProvider configProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        TaskExecutor listeningExecutor = new TaskExecutor();
        Context context = ((ContextProvider) contextProvider).provide();
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) executorProvider.get();
        ListeningExecutorService backgroundExecutor = ExecutorPool.background;
        Preconditions.checkNotNullFromProvides(backgroundExecutor);
        return new ScheduledTask(listeningExecutor, context, scheduledExecutor, backgroundExecutor,
            Integer.valueOf(((SettingsProvider) configProvider).config.value));
    }
}
