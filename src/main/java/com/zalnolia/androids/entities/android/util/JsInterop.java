/*
 * Wraps a CompletableFuture in a JavaScript Promise created in the given GraalVM context, so that
 * script code can await Java work.
 */
package com.zalnolia.androids.entities.android.util;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.MinecraftServer;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyExecutable;

public final class JsInterop {
    public static <T> Value toPromise(Context jsCtx, MinecraftServer server, CompletableFuture<T> future) {
        // Create JS Promise in Java and bridge resolve/reject
        Value PromiseCtor = jsCtx.eval("js", "Promise");
        return PromiseCtor.newInstance(
                (ProxyExecutable) args -> {
                    Value resolve = args[0];
                    Value reject  = args[1];
                    // Whatever thread completes the future, the settling step is posted to the
                    // server with server.execute. A failed future rejects with
                    // String.valueOf(err), a successful one resolves with its value, and errors
                    // thrown by either call are dropped.
                    future.whenComplete((val, err) -> server.execute(() -> {
                        try {
                            if (err != null) reject.executeVoid(String.valueOf(err));
                            else resolve.executeVoid(val);
                        } catch (Throwable ignored) {}
                    }));
                    return null;
                }
        );
    }
}
