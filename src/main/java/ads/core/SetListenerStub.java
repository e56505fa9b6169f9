/*
 * Listener set that forwards each loaded-ad signal to its listeners, wrapped in a new signal
 * notification.
 */
package ads.core;

import java.util.Set;

public final class SetListenerStub extends SetBase implements SetListener {
    public SetListenerStub(Set set) {
        super(set);
    }

    @Override
    public final void onSignal(LoadedAd ad) {
        this.notifyListeners(new SignalNotification(ad));
    }
}
