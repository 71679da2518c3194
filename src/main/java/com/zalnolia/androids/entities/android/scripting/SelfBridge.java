package com.zalnolia.androids.entities.android.scripting;

import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.util.ContainerExtractor;
import com.zalnolia.androids.entities.android.util.JsInterop;
import com.zalnolia.androids.entities.android.util.Seeder;
import com.zalnolia.androids.entities.android.util.Sleeper;
import com.zalnolia.androids.entities.android.util.Sleepers;

import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.Value;

/**
 * The script's "Self": the android running it. Like WorldBridge, bad arguments throw.
 */
public final class SelfBridge {
    /**
     * The android counts as arrived within one block of the target.
     */
    private static final double ARRIVAL_DISTANCE_SQ = 1.0;

    private final WeakReference<AndroidEntity> self;

    public SelfBridge(AndroidEntity e) {
        self = new WeakReference<>(e);
    }

    private AndroidEntity entity() throws Exception {
        AndroidEntity e = self.get();
        if (e == null) throw new Exception("Self is gone: entity null");
        return e;
    }

    private static class_2338 blockPos(int[] pos, String arg) throws Exception {
        if (pos == null || pos.length != 3) throw new Exception(arg + " must be a BlockPos (array of 3 integers XYZ)");
        return new class_2338(pos[0], pos[1], pos[2]);
    }

    /**
     * Exposes a script variable as a property the player can set in the Settings tab. type is one
     * of AndroidProperty's codes: "bl", "int", "f", "str", "bp" ([x,y,z]) or "ba" ([x1,y1,z1,x2,y2,z2]
     * or [[x1,y1,z1],[x2,y2,z2]]).
     */
    @HostAccess.Export
    public void exposeVar(String id, String displayName, Value value, String type) throws Exception {
        if (id == null || id.isBlank()) throw new Exception("arg1 id must be a non-empty string");
        Object javaValue;
        switch (type == null ? "" : type) {
            case AndroidProperty.TYPE_BOOLEAN -> javaValue = value.asBoolean();
            case AndroidProperty.TYPE_INTEGER -> javaValue = value.asInt();
            case AndroidProperty.TYPE_FLOAT -> javaValue = (float) value.asDouble();
            case AndroidProperty.TYPE_STRING -> javaValue = value.asString();
            case AndroidProperty.TYPE_BLOCKPOS -> javaValue = blockPos(value.as(int[].class), "arg3");
            case AndroidProperty.TYPE_BLOCKAREA -> {
                if (value.hasArrayElements() && value.getArraySize() == 2) {
                    int[][] corners = value.as(int[][].class);
                    blockPos(corners[0], "arg3");
                    blockPos(corners[1], "arg3");
                    javaValue = corners;
                } else {
                    int[] area = value.as(int[].class);
                    if (area.length != 6) throw new Exception("arg3 must be a BlockArea (array of 6 integers)");
                    javaValue = area;
                }
            }
            default -> throw new Exception("arg4 type must be one of bl, int, f, str, bp, ba: " + type);
        }
        entity().exposeVar(id, displayName, javaValue, type);
    }

    /**
     * Walks to the position at the android's move speed. The promise settles when it arrives.
     */
    @HostAccess.Export
    public Value moveTo(int[] pos) throws Exception {
        class_2338 target = blockPos(pos, "arg1");
        AndroidEntity e = entity();
        MinecraftServer server = e.method_5682();
        e.method_5942().method_6337(target.method_10263(), target.method_10264(), target.method_10260(), e.getMoveSpeed());
        CompletableFuture<Void> arrived = new CompletableFuture<>();
        awaitArrival(e, new class_243(target.method_10263(), target.method_10264(), target.method_10260()), Sleepers.get(server), arrived);
        return JsInterop.toPromise(e.getJsCtx(), server, arrived);
    }

    /**
     * Checks once per server tick until the android is close enough or gone.
     */
    private static void awaitArrival(AndroidEntity e, class_243 target, Sleeper sleeper, CompletableFuture<Void> arrived) {
        if (!e.method_5805()) {
            arrived.completeExceptionally(new Exception("The android is gone"));
        } else if (e.method_19538().method_1020(target).method_1027() <= ARRIVAL_DISTANCE_SQ) {
            arrived.complete(null);
        } else {
            sleeper.sleepTicksCF(1).thenRun(() -> awaitArrival(e, target, sleeper, arrived));
        }
    }

    /**
     * A promise that resolves after ms milliseconds of real time.
     */
    @HostAccess.Export
    public Value waitMs(long ms) throws Exception {
        AndroidEntity e = entity();
        MinecraftServer server = e.method_5682();
        return JsInterop.toPromise(e.getJsCtx(), server, Sleepers.get(server).sleepMs(ms));
    }

    /**
     * Plants on the farmland at pos from the android's inventory: the given item, or with a blank id
     * the first item that can be planted.
     */
    @HostAccess.Export
    public boolean plantSeed(int[] pos, String itemId) throws Exception {
        class_2338 ground = blockPos(pos, "arg1");
        AndroidEntity e = entity();
        if (itemId == null || itemId.isBlank()) {
            return Seeder.plantFirstMatchingSeed(e, e.method_37908(), ground);
        }
        return Seeder.plantSeedById(e, e.method_37908(), ground, itemId);
    }

    /**
     * Moves up to count items with the given id from the container at pos into the android and
     * returns how many moved.
     */
    @HostAccess.Export
    public int takeFromContainer(int[] pos, String itemId, int count) throws Exception {
        class_2338 container = blockPos(pos, "arg1");
        AndroidEntity e = entity();
        return ContainerExtractor.takeFromContainerToEntity(e, e.method_37908(), container, itemId, count);
    }
}
