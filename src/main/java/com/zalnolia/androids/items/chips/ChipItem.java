/*
 * Chip item base class; its constructor adds a default script component to the given settings and
 * calls method_7889 with 1 before passing them up.
 */
package com.zalnolia.androids.items.chips;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.components.ChipItemScriptComponent;

import net.minecraft.class_1792;

public class ChipItem extends class_1792 {
    public ChipItem(class_1792.class_1793 settings) {
        // The default component holds two empty strings and a zero count, so chip stacks carry a
        // script component from the start.
        super(settings.method_57349(ModComponents.SCRIPTABLE_CHIP_SCRIPT, new ChipItemScriptComponent("", 0, "")).method_7889(1));
    }
}
