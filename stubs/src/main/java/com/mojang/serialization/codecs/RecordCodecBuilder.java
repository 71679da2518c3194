// Stand-in for DFU's RecordCodecBuilder (com.mojang.serialization.codecs.RecordCodecBuilder): record codecs from 2, 3, 4 or 8 getter-bound fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends MapCodec<O>> builder) { return mapCodec(builder).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    // Writes every field in order; decoding fails as a whole when any field fails.
    private static <O> MapCodec<O> build(RecordCodecBuilder[] fields, Function<Object[], Object> make) {
        return new MapCodec<>() {
            public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> b) {
                for (RecordCodecBuilder f : fields) b = f.codec.encode(f.getter.apply(input), ops, b);
                return b;
            }
            public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> map) {
                Object[] vals = new Object[fields.length];
                List<String> errs = new ArrayList<>();
                for (int i = 0; i < fields.length; i++) {
                    DataResult<?> r = fields[i].codec.decode(ops, map);
                    if (r.isError()) errs.add(r.error().get().message());
                    else vals[i] = r.getOrThrow();
                }
                return errs.isEmpty() ? DataResult.success((O) make.apply(vals)) : DataResult.error(() -> String.join("; ", errs));
            }
        };
    }

    public interface F3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface F8<A, B, C, D, E, G, H, I, R> { R apply(A a, B b, C c, D d, E e, G g, H h, I i); }

    // Only 2, 3, 4 or 8 fields can be grouped here; DFU's Instance.group takes anywhere from 1 to
    // 16.
    public static final class Instance<O> {
        private static RecordCodecBuilder[] a(RecordCodecBuilder... f) { return f; }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a(a, b)); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a(a, b, c));
        }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d) { return new P4<>(a(a, b, c, d)); }
        public <A, B, C, D, E, G, H, I> P8<O, A, B, C, D, E, G, H, I> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g,
                RecordCodecBuilder<O, H> h, RecordCodecBuilder<O, I> i) { return new P8<>(a(a, b, c, d, e, g, h, i)); }
    }

    // Products of 2, 3, 4 or 8 fields; apply() names the constructor the decoded values go to.
    public record P2<O, A, B>(RecordCodecBuilder[] f) {
        public MapCodec<O> apply(Instance<O> i, BiFunction<A, B, O> fn) { return build(f, v -> ((BiFunction) fn).apply(v[0], v[1])); }
    }
    public record P3<O, A, B, C>(RecordCodecBuilder[] f) {
        public MapCodec<O> apply(Instance<O> i, F3<A, B, C, O> fn) { return build(f, v -> ((F3) fn).apply(v[0], v[1], v[2])); }
    }
    public record P4<O, A, B, C, D>(RecordCodecBuilder[] f) {
        public MapCodec<O> apply(Instance<O> i, F4<A, B, C, D, O> fn) { return build(f, v -> ((F4) fn).apply(v[0], v[1], v[2], v[3])); }
    }
    public record P8<O, A, B, C, D, E, G, H, I>(RecordCodecBuilder[] f) {
        public MapCodec<O> apply(Instance<O> i, F8<A, B, C, D, E, G, H, I, O> fn) {
            return build(f, v -> ((F8) fn).apply(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]));
        }
    }
}
