/*
 * Callback receiving the inventory, the slot index and the old and new stack of one changed slot.
 */
package com.zalnolia.androids.entities.android.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

@FunctionalInterface
public interface SlotChangeListener {
    void onSlotChanged(class_1263 inv, int slot, class_1799 oldStack, class_1799 newStack);
}
