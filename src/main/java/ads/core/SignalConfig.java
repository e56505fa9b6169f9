package ads.core;

// Stand-in for the ad SDK's signal configuration.
public final class SignalConfig {
}
