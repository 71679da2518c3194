// Stand-in for Minecraft's Entity (net.minecraft.entity.Entity): id, UUID, position, rotation, tracked data, age, name and removal.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private final class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final class_2945 field_6011;
    public int field_6012;
    private double x, y, z;
    private float yaw, pitch;
    private class_5529 removalReason;
    private class_2561 customName;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {}

    public class_1299<?> getType() { return type; }

    public class_1937 method_37908() { return world; }

    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }

    public int method_5628() { return id; }

    public UUID method_5667() { return uuid; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public void setPosition(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void setPosition(class_243 pos) { setPosition(pos.field_1352, pos.field_1351, pos.field_1350); }

    public float getYaw() { return yaw; }

    public float getPitch() { return pitch; }

    public void setYaw(float yaw) { this.yaw = yaw; }

    public void setPitch(float pitch) { this.pitch = Math.max(-90f, Math.min(90f, pitch)); }

    public float getStandingEyeHeight() { return type.getHeight() * 0.85f; }

    public double getEyeY() { return y + getStandingEyeHeight(); }

    public class_243 getEyePos() { return new class_243(x, getEyeY(), z); }

    public class_2350 getHorizontalFacing() { return class_2350.fromHorizontalDegrees(yaw); }

    public class_238 method_5829() {
        double hw = type.getWidth() / 2.0;
        return new class_238(x - hw, y, z - hw, x + hw, y + type.getHeight(), z + hw);
    }

    /**
     * Only counts age here; Minecraft's Entity.tick also runs base ticking such as fire and water
     * handling.
     */
    public void method_5773() { field_6012++; }

    // Right-click by a player (Entity.interact); nothing happens for a plain entity.
    public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public void method_5650(class_5529 reason) { if (removalReason == null) removalReason = reason; }

    public void method_31472() { method_5650(class_5529.DISCARDED); }

    public boolean isRemoved() { return removalReason != null; }

    public boolean method_5805() { return !isRemoved(); }

    public class_2561 method_5477() { return customName != null ? customName : type.getName(); }

    public class_2561 method_5476() { return method_5477(); }

    public void setCustomName(class_2561 name) { this.customName = name; }

    public class_2561 getCustomName() { return customName; }

    public boolean hasCustomName() { return customName != null; }

    /**
     * Always false here; Minecraft's Entity asks its entity type.
     */
    public boolean method_5753() { return false; }

    public boolean method_5659(class_1927 explosion) { return false; }

    /**
     * Plays nothing here, unlike Minecraft's Entity, which plays the sound at its position unless
     * the entity is silent.
     */
    public void method_5783(net.minecraft.sound.SoundEvent sound, float volume, float pitch) {}

    // Host: drops a stack as an item entity at this entity's feet; null if nothing was dropped.
    public class_1542 dropStack(class_1799 stack) {
        if (stack.method_7960() || world == null) return null;
        // No pickup delay is set here, unlike Minecraft's dropStack, which gives the new item
        // entity its default delay.
        class_1542 item = new class_1542(world, x, y, z, stack);
        return world.method_8649(item) ? item : null;
    }

    protected void method_5652(class_11372 view) {}

    protected void method_5749(class_11368 view) {}

    // Host: saves position, rotation, UUID and custom data (Entity.writeData).
    public void writeData(class_11372 view) {
        view.method_71468("Pos", Codec.DOUBLE.listOf(), List.of(x, y, z));
        view.method_71468("Rotation", Codec.FLOAT.listOf(), List.of(yaw, pitch));
        // Saved as a string here; Minecraft writes the UUID as an array of four ints.
        view.putString("UUID", uuid.toString());
        method_5652(view);
    }

    // Host: loads what writeData saved (Entity.readData).
    public void readData(class_11368 view) {
        view.method_71426("Pos", Codec.DOUBLE.listOf()).filter(l -> l.size() == 3).ifPresent(l -> setPosition(l.get(0), l.get(1), l.get(2)));
        view.method_71426("Rotation", Codec.FLOAT.listOf()).filter(l -> l.size() == 2).ifPresent(l -> { setYaw(l.get(0)); setPitch(l.get(1)); });
        String u = view.getString("UUID", "");
        if (!u.isEmpty()) uuid = UUID.fromString(u);
        method_5749(view);
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + x + ", " + y + ", " + z + "]"; }

    public enum class_5529 {
        KILLED, DISCARDED
    }
}
