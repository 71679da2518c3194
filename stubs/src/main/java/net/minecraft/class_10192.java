// Stand-in for Minecraft's EquippableComponent (net.minecraft.component.type.EquippableComponent): the slot an item is worn in.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record class_10192(class_1304 comp_3174) {
    public static final Codec<class_10192> CODEC = Codec.STRING.comapFlatMap(s -> {
        for (class_1304 slot : class_1304.values()) if (slot.name().equals(s)) return DataResult.success(new class_10192(slot));
        return DataResult.error(() -> "Unknown equipment slot " + s);
    }, c -> c.comp_3174().name());
}
