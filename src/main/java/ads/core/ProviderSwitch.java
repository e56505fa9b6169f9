/*
 * Dagger factory whose mode picks one of two products. Mode 0 builds an adapter registry from
 * three adapter maps, a loader provider and a ping sender. Any other mode builds a timed signal
 * source from a clock, a scheduled executor and the shared background executor. The providers mean
 * different things in each mode and are cast accordingly, so providers that do not match the mode
 * fail at get.
 */
package ads.core;

import com.google.android.gms.common.util.Clock;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ProviderSwitch implements Factory {
    public final int mode;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    public ProviderSwitch(Provider firstProvider, Provider secondProvider,
            Provider thirdProvider, Provider fourthProvider, Provider fifthProvider,
            int mode) {
        this.mode = mode;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                Map bidAdapters = ((MapFactory) firstProvider).get();
                Map mediationAdapters = ((MapFactory) secondProvider).get();
                Map externalMediationAdapters = ((MapFactory) thirdProvider).get();
                Provider loaders = fourthProvider;
                // The ping sender is read directly from the adapter module's holder instead of
                // through get, then null-checked.
                PingSender pingUrl = (PingSender) ((AdapterModule) fifthProvider).holder.instance;
                Preconditions.checkNotNullFromProvides(pingUrl);
                return new AdapterRegistry(bidAdapters, mediationAdapters, externalMediationAdapters, loaders, pingUrl);
            default:
                // A null settings value on the first provider fails here, before the source is
                // built.
                Preconditions.checkNotNullFromProvides(((SignalModule) firstProvider).component.settings.value);
                Clock clock = (Clock) thirdProvider.get();
                ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) fourthProvider.get();
                ListeningExecutorService backgroundExecutor = ExecutorPool.background;
                Preconditions.checkNotNullFromProvides(backgroundExecutor);
                return new TimedSignalSource(clock, scheduledExecutor, backgroundExecutor);
        }
    }
}
