// Stand-in for Minecraft's LockableContainerBlockEntity (net.minecraft.block.entity.LockableContainerBlockEntity): a named block entity inventory.
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263 {
    private class_2561 customName;

    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    protected abstract class_2371<class_1799> getHeldStacks();

    public class_2561 getCustomName() { return customName; }

    @Override public int method_5439() { return getHeldStacks().size(); }
    @Override public class_1799 method_5438(int slot) { return getHeldStacks().get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { getHeldStacks().set(slot, stack); }

    /**
     * No container lock is written or read in this stub, unlike Minecraft's
     * LockableContainerBlockEntity, which also saves its lock.
     */
    @Override protected void method_11007(class_11372 view) {
        super.method_11007(view);
        if (customName != null) view.method_71468("CustomName", class_2561.CODEC, customName);
        class_1262.method_5426(view, getHeldStacks());
    }
    @Override protected void method_11014(class_11368 view) {
        super.method_11014(view);
        customName = view.method_71426("CustomName", class_2561.CODEC).orElse(null);
        getHeldStacks().clear();
        class_1262.method_5429(view, getHeldStacks());
    }
    @Override protected void readComponents(class_9323 components) { customName = components.get(class_9334.field_49631); }
}
