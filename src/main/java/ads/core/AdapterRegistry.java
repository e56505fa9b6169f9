package ads.core;

import java.util.Map;
import javax.inject.Provider;

// Stand-in for the ad SDK's mediation adapter registry: keeps what it is built from.
public final class AdapterRegistry {
    public final Map bidAdapters;
    public final Map mediationAdapters;
    public final Map externalMediationAdapters;
    public final Provider loaders;
    public final PingSender pingSender;

    public AdapterRegistry(Map bidAdapters, Map mediationAdapters, Map externalMediationAdapters, Provider loaders, PingSender pingSender) {
        this.bidAdapters = bidAdapters;
        this.mediationAdapters = mediationAdapters;
        this.externalMediationAdapters = externalMediationAdapters;
        this.loaders = loaders;
        this.pingSender = pingSender;
    }
}
