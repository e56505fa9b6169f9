package ads.core;

import java.util.Set;
import java.util.function.Consumer;

// A set of listeners that a notification is handed to, one listener after another.
public class SetBase {
    public final Set listeners;

    public SetBase(Set listeners) {
        this.listeners = listeners;
    }

    public final void notifyListeners(Consumer notification) {
        for (Object listener : listeners) {
            notification.accept(listener);
        }
    }
}
