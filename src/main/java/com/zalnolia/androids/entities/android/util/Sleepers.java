/*
 * Keeps one Sleeper per server in a synchronized weak-keyed map, building it from the server on
 * first request.
 */
package com.zalnolia.androids.entities.android.util;

import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;

public final class Sleepers {
    private static final WeakHashMap<MinecraftServer, Sleeper> MAP = new WeakHashMap<>();

    public static synchronized Sleeper get(MinecraftServer server) {
        return MAP.computeIfAbsent(server, Sleeper::new);
    }
}
