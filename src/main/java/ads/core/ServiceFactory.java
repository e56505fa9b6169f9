package ads.core;

import android.content.Context;

import common.Environment;
import inject.Checks;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Supplier {
    public final int mode;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;
    public final DependencyProvider fourthProvider;

    public ServiceFactory(DependencyProvider firstProvider, DependencyProvider secondProvider,
            DependencyProvider thirdProvider, DependencyProvider fourthProvider, int mode) {
        this.mode = mode;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                SignalSources signalProvider = (SignalSources) firstProvider.get();
                RequestInfo requestInfo = ((RequestInfoProvider) secondProvider).provide();
                ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) thirdProvider.get();
                BackgroundExecutor backgroundExecutor = ExecutorPool.background;
                Checks.checkProvided(backgroundExecutor);
                return new SignalCollector(signalProvider, requestInfo, scheduledExecutor, backgroundExecutor);
            default:
                RequestConfig request = (RequestConfig) firstProvider.get();
                Executor executor = (Executor) secondProvider.get();
                Context context = (Context) thirdProvider.get();
                Environment environment = (Environment) fourthProvider.get();
                return new ConfigLoader(executor, new ConfigSource(context, request), environment);
        }
    }
}
