package com.zalnolia.androids.util;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyExecutable;

public final class JsAwait {
    private JsAwait() {}

    /**
     * Executes a JS function (optionally with a receiver 'self'), and returns a Java future
     * that completes with the JS Promise result (or exceptionally on rejection).
     */
    public static CompletableFuture<Value> callAsync(Value fn, Value self, Object... args) {
        // Throws if fn is null or not executable, before anything is called.
        Objects.requireNonNull(fn, "fn");
        if (!fn.canExecute()) throw new IllegalArgumentException("Value is not a function");

        // fn.call expects the receiver followed by the spread arguments
        Object[] callArgs = new Object[args == null ? 1 : args.length + 1];
        // Position 0 holds the receiver. For example, args (a, b) become [self, a, b].
        callArgs[0] = self;
        if (args != null) System.arraycopy(args, 0, callArgs, 1, args.length);

        // If 'self' is provided, call fn.call(self, ...args); else just fn(...args)
        Value promise = (self != null)
                ? fn.invokeMember("call", callArgs)     // JS: fn.call(self, ...)
                : fn.execute(args);                      // JS: fn(...args)

        // If GraalJS bridged to CompletableFuture, return it directly.
        try {
            // Any failure to convert falls through to attaching then-callbacks.
            return promise.as(CompletableFuture.class);
        } catch (Throwable ignore) {
            // Fallback: attach thenable callbacks
            CompletableFuture<Value> cf = new CompletableFuture<>();

            ProxyExecutable onFulfilled = (v) -> {
                // A fulfilment with no value completes with a wrapped null, so the future does not
                // stay pending.
                cf.complete(v.length > 0 ? v[0] : Value.asValue(null));
                return null;
            };
            ProxyExecutable onRejected = (v) -> {
                // include reason if present
                Throwable t = new RuntimeException(v.length > 0 ? String.valueOf(v[0]) : "Promise rejected");
                // Only the reason's string form survives; the original JS value is not kept.
                cf.completeExceptionally(t);
                return null;
            };

            // The result must have a callable "then" member, or this call throws.
            promise.invokeMember("then", onFulfilled, onRejected);
            return cf;
        }
    }
}
