// Stand-in for DFU's Codec (com.mojang.serialization.Codec): two-way conversion between a value and a DynamicOps format.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

    // A primitive replaces an empty prefix and cannot merge into anything else.
    private static <T> DataResult<T> prim(DynamicOps<T> ops, T prefix, T value) {
        return prefix == null || prefix.equals(ops.empty()) ? DataResult.success(value)
                : DataResult.error(() -> "Cannot merge " + value + " into " + prefix);
    }
    private static <A, T> DataResult<Pair<A, T>> got(DynamicOps<T> ops, DataResult<A> r) { return r.map(v -> Pair.of(v, ops.empty())); }

    private static <N extends Number> Codec<N> num(Function<Number, N> conv) {
        return new Codec<>() {
            public <T> DataResult<T> encode(N a, DynamicOps<T> ops, T p) { return prim(ops, p, ops.createNumeric(a)); }
            public <T> DataResult<Pair<N, T>> decode(DynamicOps<T> ops, T in) { return got(ops, ops.getNumberValue(in).map(conv)); }
        };
    }
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encode(String a, DynamicOps<T> ops, T p) { return prim(ops, p, ops.createString(a)); }
        public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T in) { return got(ops, ops.getStringValue(in)); }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encode(Boolean a, DynamicOps<T> ops, T p) { return prim(ops, p, ops.createBoolean(a)); }
        public <T> DataResult<Pair<Boolean, T>> decode(DynamicOps<T> ops, T in) { return got(ops, ops.getBooleanValue(in)); }
    };
    // Numbers keep their boxed type, so NbtOps writes an int as an int tag.
    Codec<Integer> INT = num(Number::intValue);
    Codec<Long> LONG = num(Number::longValue);
    Codec<Float> FLOAT = num(Number::floatValue);
    Codec<Double> DOUBLE = num(Number::doubleValue);

    // Elements that fail to decode are dropped; the result is then an error whose partial value holds the rest.
    default Codec<List<A>> listOf() {
        Codec<A> el = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(List<A> in, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (A a : in) {
                    DataResult<T> r = el.encodeStart(ops, a);
                    // Returns on the first element that fails, with only that element's message
                    // and no partial list; DFU's list codec goes on through every element and
                    // joins their errors.
                    if (r.isError()) return DataResult.error(() -> r.error().get().message());
                    out.add(r.getOrThrow());
                }
                // Encoding into a non-empty prefix fails here, while DFU's list codec adds the
                // elements to a prefix that is already a list.
                return prim(ops, prefix, ops.createList(out.stream()));
            }
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(s -> {
                    List<A> out = new ArrayList<>();
                    List<String> errs = new ArrayList<>();
                    s.forEach(t -> el.parse(ops, t).resultOrPartial(errs::add).ifPresent(out::add));
                    Pair<List<A>, T> p = Pair.of(Collections.unmodifiableList(out), ops.empty());
                    return errs.isEmpty() ? DataResult.success(p) : DataResult.error(() -> String.join("; ", errs), p);
                });
            }
        };
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> base = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(S in, DynamicOps<T> ops, T prefix) {
                return from.apply(in).<A>map(a -> a).flatMap(a -> base.encode(a, ops, prefix));
            }
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return base.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).<Pair<S, T>>map(s -> Pair.of(s, p.getSecond())));
            }
        };
    }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> c = this;
        return new MapCodec<>() {
            public <T> RecordBuilder<T> encode(A in, DynamicOps<T> ops, RecordBuilder<T> b) { return b.add(name, c.encodeStart(ops, in)); }
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> m) {
                T v = m.get(name);
                return v == null ? DataResult.error(() -> "No key " + name + " in " + m) : c.parse(ops, v);
            }
        };
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> c = this;
        return new MapCodec<>() {
            public <T> RecordBuilder<T> encode(Optional<A> in, DynamicOps<T> ops, RecordBuilder<T> b) {
                return in.isPresent() ? b.add(name, c.encodeStart(ops, in.get())) : b;
            }
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> m) {
                T v = m.get(name);
                return v == null ? DataResult.success(Optional.empty()) : c.parse(ops, v).map(Optional::of);
            }
        };
    }
    // Absent reads as the default; a value equal to the default is not written.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
