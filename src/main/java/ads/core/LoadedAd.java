package ads.core;

// Stand-in for an ad the ad SDK loaded.
public class LoadedAd {
}
