package ads.core;

import inject.Checks;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderSwitch implements Supplier {
    public final int mode;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;
    public final DependencyProvider fourthProvider;
    public final DependencyProvider fifthProvider;

    public ProviderSwitch(DependencyProvider firstProvider, DependencyProvider secondProvider,
            DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider,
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
                Map bidAdapters = ((MapProvider) firstProvider).get();
                Map mediationAdapters = ((MapProvider) secondProvider).get();
                Map externalMediationAdapters = ((MapProvider) thirdProvider).get();
                DependencyProvider loaders = fourthProvider;
                PingSender pingUrl = (PingSender) ((AdapterModule) fifthProvider).holder.instance;
                Checks.checkProvided(pingUrl);
                return new AdapterRegistry(bidAdapters, mediationAdapters, externalMediationAdapters, loaders, pingUrl);
            default:
                Checks.checkProvided(((SignalModule) firstProvider).component.settings.value);
                Clock clock = (Clock) thirdProvider.get();
                ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) fourthProvider.get();
                BackgroundExecutor backgroundExecutor = ExecutorPool.background;
                Checks.checkProvided(backgroundExecutor);
                return new TimedSignalSource(clock, scheduledExecutor, backgroundExecutor);
        }
    }
}
