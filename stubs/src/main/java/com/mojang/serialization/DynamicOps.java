// Stand-in for DFU's DynamicOps (com.mojang.serialization.DynamicOps): builds and reads one data format (NBT, JSON).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number n);
    T createBoolean(boolean b);
    T createString(String s);
    T createList(Stream<T> elements);
    T createMap(Stream<Pair<T, T>> entries);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default T createInt(int i) { return createNumeric(i); }
    default T createFloat(float f) { return createNumeric(f); }

    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }

    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).map(s -> {
            Map<T, T> m = new LinkedHashMap<>();
            // A repeated key keeps its last value here, while DFU's default getMap returns an
            // error for duplicate keys.
            s.forEach(p -> m.put(p.getFirst(), p.getSecond()));
            return MapLike.forMap(m, this);
        });
    }

    default RecordBuilder<T> mapBuilder() { return new RecordBuilder<>(this); }
}
