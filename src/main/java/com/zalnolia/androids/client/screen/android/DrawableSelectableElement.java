package com.zalnolia.androids.client.screen.android;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_6379;

/**
 * An element that is drawable and selectable at once.
 */
@Environment(EnvType.CLIENT)
public interface DrawableSelectableElement extends class_364, class_4068, class_6379 {
}
