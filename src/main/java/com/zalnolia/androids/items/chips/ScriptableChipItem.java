/*
 * Static readers for the script component on a chip stack. Each one fetches SCRIPTABLE_CHIP_SCRIPT
 * from the stack, then returns either the whole component or one of its fields.
 */
package com.zalnolia.androids.items.chips;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.components.ChipItemScriptComponent;

import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class ScriptableChipItem extends ChipItem {
    public ScriptableChipItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static String getSource(class_1799 stack) {
        // Throws NullPointerException when the stack has no such component, such as a non-chip
        // stack. ChipItem supplies a default, so chip stacks have one unless it was removed.
        return Objects.requireNonNull(stack.method_58694(ModComponents.SCRIPTABLE_CHIP_SCRIPT)).script();
    }

    public static String getSha256(class_1799 stack) {
        return Objects.requireNonNull(stack.method_58694(ModComponents.SCRIPTABLE_CHIP_SCRIPT)).sha256();
    }

    public static int getLinesCount(class_1799 stack) {
        return Objects.requireNonNull(stack.method_58694(ModComponents.SCRIPTABLE_CHIP_SCRIPT)).lineCount();
    }

    public static ChipItemScriptComponent getScript(class_1799 stack) {
        return Objects.requireNonNull(stack.method_58694(ModComponents.SCRIPTABLE_CHIP_SCRIPT));
    }
}
