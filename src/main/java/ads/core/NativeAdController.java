package ads.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the ad SDK's native ad controller: records impressions until released.
public class NativeAdController {
    public final InteractionHandler interactionHandler = new InteractionHandler();
    public final List<Bundle> impressions = new ArrayList<>();
    public boolean released;

    // Records an impression; a released ad records none and answers false.
    public synchronized boolean checkBundle(Bundle bundle) {
        if (released) {
            return false;
        }
        impressions.add(bundle);
        return true;
    }

    public synchronized void release() {
        released = true;
    }
}
