// Stand-in for Minecraft's ItemModelManager (net.minecraft.client.item.ItemModelManager): resolves what is shown for a stack (here a snapshot copy).
package net.minecraft.client.item;

import net.minecraft.class_1799;

public class ItemModelManager {
    public class_1799 update(class_1799 stack) { return stack.method_7972(); }
}
