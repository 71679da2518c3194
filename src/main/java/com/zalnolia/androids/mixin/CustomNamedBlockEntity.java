/*
 * Mixin accessor that exposes a setter for the target class's customName field, so other code can
 * assign it directly.
 */
package com.zalnolia.androids.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_2624;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2624.class)
public
interface CustomNamedBlockEntity {
    @Accessor("customName")
    void setCustomName(class_2561 name);
}
