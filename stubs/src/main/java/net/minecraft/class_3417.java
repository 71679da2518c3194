// Stand-in for Minecraft's SoundEvents (net.minecraft.sound.SoundEvents): the sounds the mod plays.
package net.minecraft;

import net.minecraft.sound.SoundEvent;

public final class class_3417 {
    public static final SoundEvent field_14559 = SoundEvent.of(class_2960.method_60656("block.anvil.use"));
    public static final SoundEvent field_14627 = SoundEvent.of(class_2960.method_60656("ui.button.click"));
    public static final SoundEvent field_14779 = SoundEvent.of(class_2960.method_60656("entity.item.pickup"));

    private class_3417() {}
}
