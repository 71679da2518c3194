/*
 * Render-time snapshot of an android that adds a power flag, a material and a body-slot item to
 * the base state; AndroidEntityRenderer fills all three.
 */
package com.zalnolia.androids.client.entities;

import com.zalnolia.androids.entities.android.AndroidMaterial;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
public class AndroidEntityRenderState extends class_10055 {
    public boolean isOn = false;
    public AndroidMaterial material;
    public class_1799 bodyItem;
}
