package ads.core;

// Told when an ad event happens.
public interface AdEventObserver {
    void onAdEvent();
}
