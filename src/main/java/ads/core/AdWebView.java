package ads.core;

import android.content.Context;

// The web view an ad runs in; the same object also sends messages back to the ad (JsMessenger).
public interface AdWebView {
    Context getContext();
}
