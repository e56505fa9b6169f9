package ads.core;

import java.util.function.Consumer;

// Tells one SetListener of a loaded ad's signal.
public final class SignalNotification implements Consumer {
    public final LoadedAd ad;

    public SignalNotification(LoadedAd ad) {
        this.ad = ad;
    }

    @Override
    public void accept(Object listener) {
        ((SetListener) listener).onSignal(ad);
    }
}
