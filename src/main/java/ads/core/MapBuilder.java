package ads.core;

import java.util.LinkedHashMap;

import javax.inject.Provider;

// Builds a MapBuilderProvider: put each key's provider, then build.
public final class MapBuilder {
    private final LinkedHashMap map = new LinkedHashMap();

    public MapBuilder put(Object key, Provider provider) {
        map.put(key, provider);
        return this;
    }

    public MapBuilderProvider build() {
        return new MapBuilderProvider(map);
    }
}
