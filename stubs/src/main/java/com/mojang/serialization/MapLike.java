// Stand-in for DFU's MapLike (com.mojang.serialization.MapLike): read access to a decoded map's entries.
package com.mojang.serialization;

import java.util.Map;

public interface MapLike<T> {
    T get(String key);

    static <T> MapLike<T> forMap(Map<T, T> map, DynamicOps<T> ops) {
        return new MapLike<>() {
            public T get(String key) { return map.get(ops.createString(key)); }
            @Override public String toString() { return "MapLike" + map; }
        };
    }
}
