package ads.core;

import java.util.LinkedHashMap;

public final class MapBuilderProvider extends MapBase implements MapSupplier {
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
