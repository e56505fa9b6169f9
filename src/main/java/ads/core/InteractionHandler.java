package ads.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the ad SDK's interaction reporting: keeps the touch events (recordBundle) and
// clicks (applyBundle) it is given, in order.
public class InteractionHandler {
    public final List<Bundle> touches = new ArrayList<>();
    public final List<Bundle> clicks = new ArrayList<>();

    public void recordBundle(Bundle bundle) {
        touches.add(bundle);
    }

    public void applyBundle(Bundle bundle) {
        clicks.add(bundle);
    }
}
