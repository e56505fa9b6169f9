package ads.core;

import java.util.LinkedHashMap;

// A map of providers by key, in the order they were put.
public abstract class MapBase {
    public final LinkedHashMap map;

    protected MapBase(LinkedHashMap map) {
        this.map = map;
    }
}
