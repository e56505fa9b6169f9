/*
 * Factory that returns the map it was built with, plus a static entry point for creating new map
 * builders.
 */
package ads.core;

import dagger.internal.Factory;

import java.util.LinkedHashMap;

public final class MapBuilderProvider extends MapBase implements Factory {
    public MapBuilderProvider(LinkedHashMap map) {
        super(map);
    }

    public static MapBuilder newBuilder() {
        return new MapBuilder();
    }

    @Override
    public final Object get() {
        return this.map;
    }
}
