package ads.core;

// Stand-in for the ad SDK's request configuration.
public final class RequestConfig {
}
