/*
 * Tab for the android's back container. It adds no widgets of its own, so apart from the slots the
 * handler assigns to its index, it contributes only a background: android_chest_inventory.png
 * drawn centred on screen.
 */
package com.zalnolia.androids.client.screen.android;

import com.zalnolia.androids.client.screen.base.BaseScreenTab;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4068;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class BackInventoryTab extends BaseScreenTab<AndroidInventoryHandledScreen> {

    private static final class_2960 TEXTURE = class_2960.method_60655("androids", "textures/gui/android_chest_inventory.png");

    public BackInventoryTab(AndroidInventoryHandledScreen parent, class_2561 title, @Nullable class_1799 iconStack, @Nullable class_2960 texture) {
        super(parent, title, iconStack, texture);
    }

    @Override
    public void build(List<class_4068> elements) {

    }

    @Override
    public void drawBackground(class_332 context, float delta, int mouseX, int mouseY) {
        // i and j are the top-left corner that centres a backgroundWidth by backgroundHeight box;
        // for example, (400 - 176) / 2 gives 112.
        int i = (parent.field_22789 - parent.backgroundWidth) / 2;
        int j = (parent.field_22790 - parent.backgroundHeight) / 2;
        // Copies a background-sized region from texture coordinates 0,0, treating the file as 256
        // by 256.
        context.method_25290(
                class_10799.field_56883,
                TEXTURE,
                i,
                j,
                0,
                0,
                parent.backgroundWidth, parent.backgroundHeight,
                256, 256
        );
    }
}
