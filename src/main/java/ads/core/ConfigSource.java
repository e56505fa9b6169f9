package ads.core;

import android.content.Context;

// Stand-in for the ad SDK's configuration source: keeps what it is built from.
public final class ConfigSource {
    public final Context context;
    public final RequestConfig request;

    public ConfigSource(Context context, RequestConfig request) {
        this.context = context;
        this.request = request;
    }
}
