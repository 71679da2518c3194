// Stand-in for Minecraft's DataComponentTypes (net.minecraft.component.DataComponentTypes): the vanilla component kinds.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = register("custom_name", class_2561.CODEC);
    public static final class_9331<class_9290> field_49632 = register("lore", class_9290.CODEC);
    public static final class_9331<class_9280> field_49637 = register("custom_model_data", class_9280.CODEC);
    public static final class_9331<Integer> field_50071 = register("max_stack_size",
            Codec.INT.flatXmap(class_9334::stackSize, class_9334::stackSize));
    public static final class_9331<class_2561> field_50239 = register("item_name", class_2561.CODEC);
    public static final class_9331<class_10192> field_54196 = register("equippable", class_10192.CODEC);
    public static final class_9331<class_9424> field_50077 = register("tool", class_9424.CODEC);

    private class_9334() {}

    private static DataResult<Integer> stackSize(Integer n) { return n >= 1 && n <= 99 ? DataResult.success(n) : DataResult.error(() -> "Stack size out of 1..99: " + n); }
    /**
     * Kinds are built with only a codec here; the real registrations also give a packet codec.
     */
    private static <T> class_9331<T> register(String id, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}
