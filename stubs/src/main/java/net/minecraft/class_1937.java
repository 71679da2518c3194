// Stand-in for Minecraft's World (net.minecraft.world.World): blocks, block entities and entities by position/id, time, weather, light; records block updates.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sound.SoundEvent;
import net.minecraft.world.dimension.DimensionType;

public abstract class class_1937 implements class_4538, class_10225 {
    private static final int BOTTOM_Y = -64, TOP_Y = 319, MAX_RECORDS = 256;
    public final boolean field_9236;
    private final MinecraftServer server;
    private final DimensionType dimension = new DimensionType(true);
    private final class_5819 random = class_5819.create();
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2586, Optional<class_5558<class_2586>>> tickers = new IdentityHashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final List<BlockUpdate> blockUpdates = new ArrayList<>();
    private long time, timeOfDay = 1000;
    private boolean raining, thundering;
    private int highestPlacedY = Integer.MIN_VALUE;

    public record BlockUpdate(class_2338 pos) {}

    protected class_1937(MinecraftServer server, boolean isClient) {
        this.server = server;
        this.field_9236 = isClient;
    }

    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }

    private static long key(class_2338 p) { return key(p.method_10263(), p.method_10264(), p.method_10260()); }

    // The state of a never-set position; air unless the subclass generates terrain.
    protected class_2680 terrainAt(int x, int y, int z) { return class_2246.field_10124.method_9564(); }

    // Highest y the terrain generator may fill.
    protected int terrainTop() { return BOTTOM_Y - 1; }

    public int getBottomY() { return BOTTOM_Y; }

    public int method_31600() { return TOP_Y; }

    public boolean method_8608() { return field_9236; }

    public DimensionType method_8597() { return dimension; }

    /**
     * Every chunk counts as loaded in this stub. Minecraft asks its chunk manager.
     */
    public boolean method_8393(int chunkX, int chunkZ) { return true; }

    public MinecraftServer method_8503() { return server; }

    public class_5819 method_8409() { return random; }

    // ---- blocks ----

    public class_2680 method_8320(class_2338 pos) {
        class_2680 s = blocks.get(key(pos));
        return s != null ? s : terrainAt(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return setBlockState(pos, state, flags, 512); }

    // Stores the state, replaces the block entity when the block changes, then asks the six neighbours for their new shape.
    public boolean setBlockState(class_2338 pos, class_2680 state, int flags, int depth) {
        if (pos.method_10264() < BOTTOM_Y || pos.method_10264() > TOP_Y) return false;
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        long k = key(pos);
        blocks.put(k, state);
        if (!state.method_26215()) highestPlacedY = Math.max(highestPlacedY, pos.method_10264());
        class_2248 oldBlock = old.method_26204(), newBlock = state.method_26204();
        if (oldBlock != newBlock) {
            if (this instanceof class_3218 sw) oldBlock.method_66388(old, sw, pos, false);
            removeBlockEntity(k);
            if (newBlock instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos, state);
                if (be != null) addBlockEntity(be);
            }
        } else {
            class_2586 be = blockEntities.get(k);
            if (be != null) be.setCachedState(state);
        }
        // In this stub flags 1 and 2 have no effect, so no neighbour block updates are sent and
        // method_8413 is never called from here. Minecraft's setBlockState does both when those
        // flags are set.
        if ((flags & 16) == 0 && depth > 0) {
            for (class_2350 dir : class_2350.values()) {
                class_2338 npos = pos.method_10093(dir);
                class_2680 nstate = method_8320(npos);
                class_2680 updated = nstate.method_26204().method_9559(nstate, this, this, npos, dir.method_10153(), pos, state, random);
                if (!updated.equals(nstate)) setBlockState(npos, updated, flags & ~32, depth - 1);
            }
        }
        return true;
    }

    // Host: puts a block entity into the world at its position.
    public void addBlockEntity(class_2586 be) {
        long k = key(be.method_11016());
        removeBlockEntity(k);
        be.setWorld(this);
        be.cancelRemoval();
        blockEntities.put(k, be);
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(key(pos)); }

    public void method_8544(class_2338 pos) { removeBlockEntity(key(pos)); }

    private void removeBlockEntity(long k) {
        class_2586 be = blockEntities.remove(k);
        if (be != null) {
            be.markRemoved();
            tickers.remove(be);
        }
    }

    // Host: every block entity in the world.
    public List<class_2586> getBlockEntities() { return new ArrayList<>(blockEntities.values()); }

    // Keeps the updated position so a test can see which block was synced.
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        record(blockUpdates, new BlockUpdate(pos));
    }

    // No comparators exist in the stand-in world.
    public void method_8455(class_2338 pos, class_2248 block) {}

    public List<BlockUpdate> getBlockUpdates() { return new ArrayList<>(blockUpdates); }

    public boolean method_8505(class_1657 player, class_2338 pos) { return pos.method_10264() >= BOTTOM_Y && pos.method_10264() <= TOP_Y; }

    // ---- time, weather, light ----

    public long method_8510() { return time; }

    public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }

    public boolean method_8419() { return raining; }

    public boolean method_8546() { return thundering; }

    public void setRaining(boolean raining) { this.raining = raining; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }

    // 0 at noon, 11 at midnight; rain and thunder each dim the sky by 5/16.
    public int method_8594() {
        double dayFraction = Math.floorMod(timeOfDay, 24000L) / 24000.0 - 0.25;
        double light = Math.max(0, Math.min(1, Math.cos(dayFraction * 2 * Math.PI) * 2 + 0.5));
        // In this stub rain and thunder dim the sky at full strength as soon as they are set.
        // Minecraft fades them in through its rain and thunder gradients.
        if (raining) light *= 11 / 16.0;
        if (thundering) light *= 11 / 16.0;
        return (int) ((1 - light) * 11);
    }

    public boolean method_8530() { return method_8594() < 4; }

    // No block at pos or above it that is not air.
    public boolean method_8311(class_2338 pos) {
        int top = Math.max(terrainTop(), highestPlacedY);
        for (int y = pos.method_10264(); y <= top; y++)
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        return true;
    }

    // Sky light is 15 under open sky and 0 under a block; nothing emits block light.
    public int method_8314(class_1944 type, class_2338 pos) {
        // This stub's light is only 15 or 0. In Minecraft sky light spreads sideways and fades, so
        // a spot under an overhang gets a level in between.
        return type == class_1944.field_9284 && dimension.comp_642() && method_8311(pos) ? 15 : 0;
    }

    // ---- entities ----

    public boolean method_8649(class_1297 entity) {
        if (entity.isRemoved() || entity.method_37908() != this || entities.containsKey(entity.method_5628())) return false;
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public class_1297 method_8469(int id) {
        class_1297 e = entities.get(id);
        return e != null && !e.isRemoved() ? e : null;
    }

    public class_1297 method_66347(UUID uuid) {
        for (class_1297 e : entities.values()) if (!e.isRemoved() && e.method_5667().equals(uuid)) return e;
        return null;
    }

    // Host: the entities not yet removed.
    public List<class_1297> iterateEntities() {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities.values()) if (!e.isRemoved()) out.add(e);
        return out;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities.values())
            if (e != except && !e.isRemoved() && e.method_5829().intersects(box) && (predicate == null || predicate.test(e))) out.add(e);
        return out;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (!type.isInstance(e) || e.isRemoved() || !e.method_5829().intersects(box)) continue;
            T t = type.cast(e);
            if (predicate == null || predicate.test(t)) out.add(t);
        }
        return out;
    }

    // ---- sounds and game events (nothing hears them in the stand-in) ----

    public void method_8396(class_1657 source, class_2338 pos, SoundEvent sound, class_3419 category, float volume, float pitch) {}

    public void method_45447(class_1297 source, class_2338 pos, SoundEvent sound, class_3419 category) {}

    public void method_33596(class_1297 entity, class_5712 event, class_2338 pos) {}

    public void method_43275(class_1297 entity, class_5712 event, class_243 pos) {}

    private static <T> void record(List<T> list, T value) {
        if (list.size() >= MAX_RECORDS) list.remove(0);
        list.add(value);
    }

    // ---- tick ----

    // Host: time advances, block entities tick through their block's ticker, then every entity not removed; removed ones leave.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        time++;
        timeOfDay++;
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved()) continue;
            Optional<class_5558<class_2586>> ticker = tickers.computeIfAbsent(be, b -> {
                class_2680 state = b.method_11010();
                return Optional.ofNullable(state.method_26204() instanceof class_2343 p ? (class_5558<class_2586>) p.method_31645(this, state, (class_2591) b.getType()) : null);
            });
            ticker.ifPresent(t -> t.tick(this, be.method_11016(), be.method_11010(), be));
        }
        for (class_1297 e : new ArrayList<>(entities.values())) if (!e.isRemoved()) e.method_5773();
        entities.values().removeIf(class_1297::isRemoved);
    }
}
