package ads.core;

// An ad response, to which the loaded ad is attached.
public final class ResponseHolder {
    public LoadedAd ad;
}
