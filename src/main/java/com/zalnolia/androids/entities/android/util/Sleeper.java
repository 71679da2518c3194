package com.zalnolia.androids.entities.android.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyExecutable;

/**
 * Completes waits by server tick count or by wall-clock delay. Both paths complete their futures
 * on the server thread.
 */
public class Sleeper {
    // Held weakly, so that Sleepers' map entry for a stopped server can be dropped.
    private final WeakReference<MinecraftServer> server;
    private final Queue<Waiter> waiters = new ConcurrentLinkedQueue<>();
    private final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);

    public Sleeper(MinecraftServer server) {
        this.server = new WeakReference<>(server);
        // The scheduler's thread ends once it has nothing left to run.
        scheduler.setKeepAliveTime(1, TimeUnit.SECONDS);
        scheduler.allowCoreThreadTimeOut(true);
        // Each Sleeper registers its own tick handler, which is never removed; it holds the waiters
        // weakly, so a Sleeper nobody uses any more can be collected.
        WeakReference<Queue<Waiter>> weakWaiters = new WeakReference<>(waiters);
        ServerTickEvents.END_SERVER_TICK.register(s -> {
            Queue<Waiter> waiters = weakWaiters.get();
            if (waiters == null) return;
            final int now = s.method_3780();
            // Complete due waiters and re-add pending ones
            List<Waiter> requeue = new ArrayList<>(16);
            Waiter w;
            while ((w = waiters.poll()) != null) {
                // Futures already completed or cancelled elsewhere are dropped here.
                if (w.future.isDone()) continue;
                if (now >= w.targetTick) {
                    try {
                        w.future.complete(null);
                    } catch (Throwable ignored) {
                    }
                } else {
                    requeue.add(w);
                }
            }
            if (!requeue.isEmpty()) waiters.addAll(requeue);
        });
    }

    /** CompletableFuture that completes after 'ticks' server ticks. */
    public CompletableFuture<Void> sleepTicksCF(int ticks) {
        CompletableFuture<Void> cf = new CompletableFuture<>();
        // Negative ticks count as zero. Example: at tick 100, sleepTicksCF(5) targets 105 and
        // completes at the end of that tick.
        final int target = server.get().method_3780() + Math.max(0, ticks);
        waiters.add(new Waiter(target, cf));
        return cf;
    }

    /** JS Promise that resolves after 'ticks' server ticks. */
    public Value sleepTicksPromise(Context context, int ticks) {
        CompletableFuture<Void> cf = sleepTicksCF(ticks);
        Value Promise = context.eval("js", "Promise");
        ProxyExecutable executor = args -> {
            Value resolve = args[0];
            Value reject = args[1];
            cf.whenComplete((v, err) -> server.get().execute(() -> {
                if (err != null) {
                    try { reject.executeVoid(String.valueOf(err)); } catch (Throwable ignored) {}
                } else {
                    try { resolve.executeVoid((Object) null); } catch (Throwable ignored) {}
                }
            }));
            return null;
        };
        return Promise.newInstance(executor);
    }

    /** CompletableFuture that resolves after real-time milliseconds. */
    public CompletableFuture<Void> sleepMs(long ms) {
        CompletableFuture<Void> cf = new CompletableFuture<>();
        // The scheduler thread only hands completion over to server.execute, so callbacks on cf
        // run on the server thread.
        scheduler.schedule(() -> {
            server.get().execute(() -> cf.complete(null));
        }, Math.max(0L, ms), TimeUnit.MILLISECONDS);
        return cf;
    }

    /**
     * Immutable pair of the due tick and the future it completes.
     */
    private static final class Waiter {
        final int targetTick;
        final CompletableFuture<Void> future;
        Waiter(int targetTick, CompletableFuture<Void> future) {
            this.targetTick = targetTick;
            this.future = future;
        }
    }
}
