package com.zalnolia.androids.entities.android.slots;

import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

/**
 * Armor is recognised only through the stack's Equippable component, not its item class. Any item
 * whose component names one of the four armor slots counts.
 */
public class ArmorUtils {
    /**
     * Checks if an ItemStack is a valid armor piece using the Equippable component.
     */
    public static boolean isArmor(class_1799 stack) {
        if (stack.method_7960()) return false;

        // Check if the item has an Equippable component
        class_10192 equippable = stack.method_58694(class_9334.field_54196);
        if (equippable == null) return false;

        class_1304 slot = equippable.comp_3174();
        return switch (slot) {
            case field_6169, field_6174, field_6172, field_6166 -> true;
            default -> false;
        };
    }

    /**
     * Checks if an ItemStack is a valid armor piece for the specific armor slot type.
     */
    public static boolean isArmorOfType(class_1799 stack, class_1304 armorType) {
        if (stack.method_7960()) return false;

        class_10192 equippable = stack.method_58694(class_9334.field_54196);
        if (equippable == null) return false;

        class_1304 slot = equippable.comp_3174();
        // The slot must match exactly. An armorType outside the four armor slots fails below even
        // when it matches.
        if (slot != armorType) return false;

        return switch (armorType) {
            case field_6169, field_6174, field_6172, field_6166 -> true;
            default -> false;
        };
    }
}
