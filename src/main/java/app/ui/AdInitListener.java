package app.ui;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Passed to MobileAds.initialize; the app loads its ads later on its own, so nothing waits for this.
 */
public final class AdInitListener implements InitializationListener {
    @Override
    public final void onInitializationCompleted() {
    }
}
