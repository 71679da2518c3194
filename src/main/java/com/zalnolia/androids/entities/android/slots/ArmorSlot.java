package com.zalnolia.androids.entities.android.slots;

import net.minecraft.class_1263;
import net.minecraft.class_1304;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;

/**
 * Slot that passes the insert check for armor whose Equippable slot equals armorType; the chest
 * slot also takes a container block, carried on the android's back. An armorType outside the four
 * armor slots accepts nothing.
 */
public class ArmorSlot extends class_1735 {
    private final class_1304 armorType;
    private final class_2960 emptySlotIcon;

    public ArmorSlot(class_1263 inventory, int index, int x, int y, class_1304 armorType) {
        super(inventory, index, x, y);
        this.armorType = armorType;
        // Each of the four armor types gets its own empty-slot sprite. Any other armorType leaves
        // the icon null, so method_7679 returns null.
        this.emptySlotIcon = switch (armorType) {
            case field_6169 -> class_2960.method_60656("container/slot/helmet");
            case field_6174 -> class_2960.method_60656("container/slot/chestplate");
            case field_6172 -> class_2960.method_60656("container/slot/leggings");
            case field_6166 -> class_2960.method_60656("container/slot/boots");
            default -> null;
        };
    }

    /**
     * Checks if an ItemStack represents a block that likely has inventory.
     * This is a heuristic approach: if the block item can create a block entity
     * that implements Inventory, we assume it's a container.
     */
    public static boolean isLikelyContainerBlockItem(class_1799 stack) {
        if (!(stack.method_7909() instanceof class_1747 blockItem)) {
            return false;
        }

        class_2248 block = blockItem.method_7711();
        
        // Check if block has a block entity
        if (!(block instanceof class_2237)) {
            return false;
        }

        // Create a block entity instance at the origin with the block's default state
        class_2586 blockEntity = ((class_2237) block).method_10123(class_2338.field_10980, block.method_9564());
        
        return blockEntity instanceof class_1263;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // ArmorUtils also rejects empty stacks, so this guard only returns early.
        if (stack.method_7960()) {
            return false;
        }
        return ArmorUtils.isArmorOfType(stack, armorType)
                || armorType == class_1304.field_6174 && isLikelyContainerBlockItem(stack);
    }

    @Override
    public class_2960 method_7679() {
        return this.emptySlotIcon;
    }
}
