package ads.core;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The assets of a native ad: texts by key (headline, body, call_to_action, store, price), images,
// icon, rating, media content, attribution, extras and the ad's own wrapper object.
public class NativeAssets {
    public final Map<String, String> strings = new HashMap<>();
    public List images = new ArrayList<>();
    public IInterface icon;
    public IInterface mediaContent;
    public IInterface attribution;
    public IInterface wrapper;
    public double rating;
    public Bundle extras = new Bundle();

    public synchronized String getString(String key) {
        return strings.get(key);
    }

    public synchronized IInterface getWrapper() {
        return wrapper;
    }

    public synchronized Bundle getExtras() {
        return extras;
    }
}
