package ads.core;

import common.Environment;
import java.util.concurrent.Executor;

// Stand-in for the ad SDK's configuration loader: keeps what it is built from.
public final class ConfigLoader {
    public final Executor executor;
    public final ConfigSource source;
    public final Environment environment;

    public ConfigLoader(Executor executor, ConfigSource source, Environment environment) {
        this.executor = executor;
        this.source = source;
        this.environment = environment;
    }
}
