package ads.core;

import android.content.Context;

import modules.AdModule;

public final class AdRequestFactory implements Supplier {
    public final DependencyProvider contextProvider;
    public final DependencyProvider configProvider;
    public final DependencyProvider signalProvider;

    public AdRequestFactory(InstanceFactory contextProvider, DependencyProvider configProvider,
            DependencyProvider signalProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.signalProvider = signalProvider;
    }

    @Override
    public final AdRequestHandler get() {
        return AdModule.createRequestHandler((Context) contextProvider.get(), (RequestSettings) configProvider.get(), (SignalConfig) signalProvider.get());
    }
}
