// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory): 36 main slots, 4 armor, offhand, selected hotbar slot.
package net.minecraft;

public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36, OFF_HAND_SLOT = 40;
    private static final int[] ARMOR_SLOTS = {36, 37, 38, 39};
    public final class_1657 field_7546;
    private final class_2371<class_1799> stacks = class_2371.ofSize(41, class_1799.field_8037);
    private int selectedSlot;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public int getSelectedSlot() { return selectedSlot; }

    // Host: inventory index of an equipment slot (selected hotbar slot for the main hand).
    public int slotOf(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> selectedSlot;
            case field_6171 -> OFF_HAND_SLOT;
            default -> ARMOR_SLOTS[slot.method_63622() - 1];
        };
    }

    public int method_5439() { return stacks.size(); }

    public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037; }

    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }

    public void method_5431() {}

    public void method_5448() { stacks.clear(); }

    public class_2561 method_5476() { return class_2561.method_43471("container.inventory"); }

    // Host: merges the stack into the 36 main slots (equal stacks first, then empty ones); the stack shrinks by what went in.
    public boolean insertStack(class_1799 stack) {
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            class_1799 there = stacks.get(i);
            if (there.method_7960() || !class_1799.method_31577(there, stack)) continue;
            int n = Math.min(getMaxCount(there) - there.method_7947(), stack.method_7947());
            if (n > 0) { there.method_7933(n); stack.method_7934(n); }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            if (!stacks.get(i).method_7960()) continue;
            int n = Math.min(getMaxCount(stack), stack.method_7947());
            class_1799 put = stack.method_7972();
            put.method_7939(n);
            stacks.set(i, put);
            stack.method_7934(n);
        }
        method_5431();
        return stack.method_7960();
    }

    // Host: inserts the stack and drops what does not fit at the player's feet.
    public void offerOrDrop(class_1799 stack) {
        if (!insertStack(stack)) field_7546.dropStack(stack);
    }
}
