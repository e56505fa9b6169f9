package ads.core;

import android.content.Context;

// Stand-in for the ad SDK's ad request handler: keeps what it is built from.
public final class AdRequestHandler {
    public final Context context;
    public final RequestSettings settings;
    public final SignalConfig signalConfig;

    public AdRequestHandler(Context context, RequestSettings settings, SignalConfig signalConfig) {
        this.context = context;
        this.settings = settings;
        this.signalConfig = signalConfig;
    }
}
