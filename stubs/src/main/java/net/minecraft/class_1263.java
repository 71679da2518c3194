// Stand-in for Minecraft's Inventory (net.minecraft.inventory.Inventory): indexed item stacks.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    default boolean method_5442() {
        for (int i = 0; i < method_5439(); i++) if (!method_5438(i).method_7960()) return false;
        return true;
    }

    default boolean method_5443(class_1657 player) { return true; }

    default void method_5435(class_1657 player) {}

    default void method_5432(class_1657 player) {}

    default int method_5444() { return 99; }

    default void method_5448() {
        for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037);
    }

    // Host: takes up to amount items out of a slot (Inventory.removeStack).
    default class_1799 removeStack(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.method_7972();
        int n = Math.min(amount, stack.method_7947());
        taken.method_7939(n);
        stack.method_7934(n);
        method_5447(slot, stack.method_7960() ? class_1799.field_8037 : stack);
        return taken;
    }

    // Host: empties a slot and returns what it held.
    default class_1799 removeStack(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    // Host: the most of this stack one slot can hold.
    default int getMaxCount(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }
}
