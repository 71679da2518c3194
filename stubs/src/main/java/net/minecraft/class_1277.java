// Stand-in for Minecraft's SimpleInventory (net.minecraft.inventory.SimpleInventory): a fixed number of stacks.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final int size;
    public final class_2371<class_1799> field_5828;

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.ofSize(size, class_1799.field_8037);
    }

    public int method_5439() { return size; }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < field_5828.size() ? field_5828.get(slot) : class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        field_5828.set(slot, stack);
        int max = getMaxCount(stack);
        if (!stack.method_7960() && stack.method_7947() > max) stack.method_7939(max);
        method_5431();
    }

    public boolean method_5442() {
        for (class_1799 s : field_5828) if (!s.method_7960()) return false;
        return true;
    }

    /**
     * Notifies nothing here, unlike Minecraft's SimpleInventory, whose markDirty tells each added
     * listener that the inventory changed.
     */
    public void method_5431() {}

    public void method_5448() {
        field_5828.clear();
        method_5431();
    }

    @Override
    public String toString() { return field_5828.toString(); }
}
