// Stand-in for DFU's DataResult (com.mojang.serialization.DataResult): a value, or an error with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
    private final R value;       // the result, or the partial result of an error
    private final boolean has;   // whether value is set
    private final Supplier<String> err; // null on success

    private DataResult(R value, boolean has, Supplier<String> err) { this.value = value; this.has = has; this.err = err; }

    /**
     * DFU's Error record also holds the partial value and a lifecycle. Here it holds only the
     * message, so a partial value is read through resultOrPartial.
     */
    public record Error<R>(Supplier<String> messageSupplier) {
        public String message() { return messageSupplier.get(); }
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, true, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, false, message); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(partial, true, message); }

    public boolean isError() { return err != null; }
    public Optional<R> result() { return err == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error<R>> error() {
        return err == null ? Optional.empty() : Optional.of(new Error<>(err));
    }
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (err != null) onError.accept(err.get());
        return has ? Optional.ofNullable(value) : Optional.empty();
    }
    public R getOrThrow() {
        if (err != null) throw new IllegalStateException(err.get());
        return value;
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> f) {
        return has ? new DataResult<>(f.apply(value), true, err) : new DataResult<>(null, false, err);
    }
    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> f) {
        if (!has) return new DataResult<>(null, false, err);
        DataResult<U> r = f.apply(value);
        if (err == null) return r;
        Supplier<String> e = r.err == null ? err : () -> err.get() + "; " + r.err.get();
        return new DataResult<>(r.value, r.has, e);
    }

    @Override public String toString() { return err == null ? "DataResult[" + value + "]" : "DataResult.Error[" + err.get() + "]"; }
}
