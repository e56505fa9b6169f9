package ads.core;

// Stand-in for the ad SDK's request settings.
public final class RequestSettings {
}
