// Stand-in for Minecraft's GameOptions (net.minecraft.client.option.GameOptions): the inventory key binding.
package net.minecraft.client.option;

import net.minecraft.class_304;

public class GameOptions {
    public final class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory");
}
