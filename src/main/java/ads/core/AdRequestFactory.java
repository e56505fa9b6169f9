/*
 * Dagger factory that builds a new request handler on each get, taking a context, request settings
 * and a signal config from its three providers and passing them to the ad module's creation
 * method.
 */
package ads.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import modules.AdModule;

public final class AdRequestFactory implements Factory {
    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider signalProvider;

    public AdRequestFactory(InstanceFactory contextProvider, Provider configProvider,
            Provider signalProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.signalProvider = signalProvider;
    }

    @Override
    public final AdRequestHandler get() {
        // Each provided value is cast to its expected type, so a provider of the wrong type fails
        // here with ClassCastException rather than at construction.
        return AdModule.createRequestHandler((Context) contextProvider.get(), (RequestSettings) configProvider.get(), (SignalConfig) signalProvider.get());
    }
}
