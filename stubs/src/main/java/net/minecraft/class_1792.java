// Stand-in for Minecraft's Item (net.minecraft.item.Item): an item kind with default components and overridable use hooks.
package net.minecraft;

import java.util.Optional;
import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    private final class_9323 components;
    private final class_5321<class_1792> key;

    public class_1792(class_1793 settings) { components = settings.components.method_57838(); key = settings.key; }

    @Override public class_1792 method_8389() { return this; }
    public class_9323 getDefaultComponents() { return components; }
    public class_2960 getId() { return key != null ? key.getValue() : class_7923.field_41178.method_10221(this); }
    public String getTranslationKey() { class_2960 id = getId(); return id == null ? "item.unregistered" : id.toTranslationKey("item"); }
    public class_2561 getName() { return class_2561.method_43471(getTranslationKey()); }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }

    // Block raycast from the player's eyes along its look, 5 blocks long.
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluid) {
        class_243 eye = player.getEyePos();
        double pitch = Math.toRadians(player.getPitch()), yaw = Math.toRadians(-player.getYaw());
        class_243 look = new class_243(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        return class_3959.raycast(world, new class_3959(eye, eye.method_1019(look.method_1021(5.0)), fluid));
    }

    /**
     * In this stub the item bar is never visible and its step and colour are fixed. Minecraft
     * derives all three from the stack's damage.
     */
    public boolean method_31567(class_1799 stack) { return false; }
    public int method_31569(class_1799 stack) { return 13; }
    public int method_31571(class_1799 stack) { return class_3532.method_15369(1f / 3f, 1f, 1f); }
    public Optional<class_5632> method_32346(class_1799 stack) { return Optional.empty(); }
    public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> text, class_1836 type) {}

    @Override public String toString() { class_2960 id = getId(); return id == null ? "unregistered item" : id.toString(); }

    public static class class_1793 {
        final class_9323.Builder components = class_9323.method_57827().method_57840(class_9334.field_50071, 64);
        class_5321<class_1792> key;

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }
        public class_1793 method_7889(int n) { return method_57349(class_9334.field_50071, n); }
        public <T> class_1793 method_57349(class_9331<T> type, T value) { components.method_57840(type, value); return this; }
        /**
         * This stub ignores the material and sets only a stack size of 1 and the slot. Minecraft
         * also adds durability, attribute modifiers and repair data from the material.
         */
        public class_1793 method_66332(class_1740 material, class_8051 type) {
            return method_7889(1).method_57349(class_9334.field_54196, new class_10192(type.getEquipmentSlot()));
        }
    }

    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {};
    }
}
