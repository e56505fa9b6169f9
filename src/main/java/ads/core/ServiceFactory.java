/*
 * Dagger factory whose mode picks one of two products. Mode 0 creates a signal collector from
 * signal sources, request info, a scheduled executor and the shared background executor. Any other
 * mode creates a config loader over a new config source, built from the context and request
 * config, together with the given executor and environment. The meaning of each provider changes
 * with the mode.
 */
package ads.core;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

import common.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final int mode;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public ServiceFactory(Provider firstProvider, Provider secondProvider,
            Provider thirdProvider, Provider fourthProvider, int mode) {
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
                // Request info comes from the provider's provide method, so in mode 0 the second
                // provider must be a RequestInfoProvider.
                RequestInfo requestInfo = ((RequestInfoProvider) secondProvider).provide();
                ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) thirdProvider.get();
                ListeningExecutorService backgroundExecutor = ExecutorPool.background;
                Preconditions.checkNotNullFromProvides(backgroundExecutor);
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
