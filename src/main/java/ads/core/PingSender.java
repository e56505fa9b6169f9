package ads.core;

// Stand-in for the ad SDK's ping sender.
public final class PingSender {
}
