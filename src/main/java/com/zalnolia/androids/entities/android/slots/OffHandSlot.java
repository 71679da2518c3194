package com.zalnolia.androids.entities.android.slots;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_2960;

/**
 * Off hand: takes any item and shows the shield outline while empty.
 */
public class OffHandSlot extends class_1735 {
    private static final class_2960 EMPTY_SLOT_ICON = class_2960.method_60656("container/slot/shield");

    public OffHandSlot(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public class_2960 method_7679() {
        return EMPTY_SLOT_ICON;
    }
}
