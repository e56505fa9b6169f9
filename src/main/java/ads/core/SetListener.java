package ads.core;

// Told of a loaded ad's signal.
public interface SetListener {
    void onSignal(LoadedAd ad);
}
