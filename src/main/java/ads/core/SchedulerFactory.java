package ads.core;

import android.content.Context;

import inject.Checks;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory implements Supplier {
    public final DependencyProvider contextProvider;
    public final DependencyProvider executorProvider;
    public final DependencyProvider configProvider;

    public SchedulerFactory(ContextProvider contextProvider, DependencyProvider executorProvider,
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
        BackgroundExecutor backgroundExecutor = ExecutorPool.background;
        Checks.checkProvided(backgroundExecutor);
        return new ScheduledTask(listeningExecutor, context, scheduledExecutor, backgroundExecutor,
            Integer.valueOf(((SettingsProvider) configProvider).config.value));
    }
}
