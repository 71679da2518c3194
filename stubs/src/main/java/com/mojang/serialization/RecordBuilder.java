// Stand-in for DFU's RecordBuilder (com.mojang.serialization.RecordBuilder): collects map entries (and errors) for one record.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.stream.Stream;

public final class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final List<Pair<T, T>> entries = new ArrayList<>();
    private String errors;

    public RecordBuilder(DynamicOps<T> ops) { this.ops = ops; }

    public RecordBuilder<T> add(T key, T value) { entries.add(Pair.of(key, value)); return this; }
    public RecordBuilder<T> add(String key, T value) { return add(ops.createString(key), value); }
    public RecordBuilder<T> add(String key, DataResult<T> value) {
        value.resultOrPartial(e -> errors = errors == null ? e : errors + "; " + e).ifPresent(v -> add(key, v));
        return this;
    }

    public DataResult<T> build(T prefix) {
        DataResult<T> r = prefix == null || prefix.equals(ops.empty())
                ? DataResult.success(ops.createMap(entries.stream()))
                : ops.getMapValues(prefix).map(s -> ops.createMap(Stream.concat(s, entries.stream())));
        if (errors == null) return r;
        String e = errors;
        return r.flatMap(v -> DataResult.error(() -> e, v));
    }
}
