package ads.core;

// Stand-in for the ad SDK's set of signal sources.
public final class SignalSources {
}
