// Stand-in for Minecraft's Slot (net.minecraft.screen.slot.Slot): one inventory index shown at a position in a screen handler.
package net.minecraft;

public class class_1735 {
    private final int index;
    public final class_1263 inventory;
    public int field_7874;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() { return inventory.method_5438(index); }

    public boolean method_7681() { return !method_7677().method_7960(); }

    public void method_53512(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() { inventory.method_5431(); }

    public boolean method_7680(class_1799 stack) { return true; }

    public boolean method_7682() { return true; }

    public class_2960 method_7679() { return null; }

    // Host: the inventory index (Slot.getIndex).
    public int getIndex() { return index; }

    // Host: removes up to amount items from the slot (Slot.takeStack).
    public class_1799 takeStack(int amount) { return inventory.removeStack(index, amount); }

    public boolean canTakeItems(class_1657 player) { return true; }

    public int getMaxItemCount() { return inventory.method_5444(); }

    public int getMaxItemCount(class_1799 stack) { return Math.min(getMaxItemCount(), stack.method_7914()); }

    // Puts up to count items of stack into the slot if allowed; returns what is left of stack.
    public class_1799 insertStack(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 current = method_7677();
        int n = Math.min(Math.min(count, stack.method_7947()), getMaxItemCount(stack) - current.method_7947());
        if (n <= 0) return stack;
        if (current.method_7960()) {
            class_1799 put = stack.method_7972();
            put.method_7939(n);
            stack.method_7934(n);
            method_53512(put);
        } else if (class_1799.method_31577(current, stack)) {
            stack.method_7934(n);
            current.method_7933(n);
            method_53512(current);
        }
        return stack;
    }
}
