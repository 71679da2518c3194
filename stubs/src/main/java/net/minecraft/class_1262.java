// Stand-in for Minecraft's Inventories (net.minecraft.inventory.Inventories): saves and loads stack lists as an "Items" list.
package net.minecraft;

public final class class_1262 {
    private class_1262() {}

    public static void method_5426(class_11372 view, class_2371<class_1799> stacks) {
        class_11372.class_11373<class_11343> items = view.method_71467("Items", class_11343.field_60354);
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (!stack.method_7960()) items.method_71484(new class_11343(i, stack));
        }
    }

    public static void method_5429(class_11368 view, class_2371<class_1799> stacks) {
        for (class_11343 entry : view.method_71437("Items", class_11343.field_60354)) {
            if (entry.method_71368(stacks.size())) stacks.set(entry.comp_4211(), entry.comp_4212());
        }
    }
}
