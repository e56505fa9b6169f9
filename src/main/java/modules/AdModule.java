/*
 * Builds a new AdRequestHandler from the context, request settings and signal configuration on
 * each call; nothing is cached between calls.
 */
package modules;

import android.content.Context;

import ads.core.AdRequestHandler;
import ads.core.RequestSettings;
import ads.core.SignalConfig;

// Module that makes the ad request handler.
public final class AdModule {
    public static AdRequestHandler createRequestHandler(Context context, RequestSettings settings, SignalConfig signalConfig) {
        return new AdRequestHandler(context, settings, signalConfig);
    }
}
