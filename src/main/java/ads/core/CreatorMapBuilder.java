package ads.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// Builds a fixed map of creators keyed by name, in the order they were put.
public final class CreatorMapBuilder {
    private final LinkedHashMap<String, Object> map;

    public CreatorMapBuilder(int size) {
        this.map = new LinkedHashMap<>(size < 3 ? size + 1 : (int) (size / 0.75f + 1.0f));
    }

    public CreatorMapBuilder put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map build() {
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }
}
