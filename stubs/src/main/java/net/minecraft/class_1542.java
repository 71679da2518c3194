// Stand-in for Minecraft's ItemEntity (net.minecraft.entity.ItemEntity): a dropped stack with a pickup delay.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    public void method_6979(class_1799 stack) { this.stack = stack; }

    public boolean method_6977() { return pickupDelay > 0; }

    @Override
    public void method_5773() {
        super.method_5773();
        // Only the pickup delay counts down here; Minecraft's ItemEntity also moves, merges and
        // despawns after 6000 ticks.
        if (pickupDelay > 0 && pickupDelay != Short.MAX_VALUE) pickupDelay--;
        if (stack.method_7960()) method_31472();
    }

    @Override
    public class_2561 method_5477() { return hasCustomName() ? getCustomName() : stack.method_7964(); }

    @Override
    protected void method_5652(class_11372 view) {
        view.method_71465("PickupDelay", pickupDelay);
        if (!stack.method_7960()) view.method_71468("Item", class_1799.field_24671, stack);
    }

    @Override
    protected void method_5749(class_11368 view) {
        pickupDelay = view.method_71424("PickupDelay", 0);
        stack = view.method_71426("Item", class_1799.field_24671).orElse(class_1799.field_8037);
        if (stack.method_7960()) method_31472();
    }
}
