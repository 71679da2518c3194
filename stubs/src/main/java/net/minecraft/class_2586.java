// Stand-in for Minecraft's BlockEntity (net.minecraft.block.entity.BlockEntity): per-position block data with save/load through views.
package net.minecraft;

import net.minecraft.storage.NbtReadView;
import net.minecraft.storage.NbtWriteView;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { this.type = type; this.field_11867 = pos; this.cachedState = state; }

    public class_1937 method_10997() { return field_11863; }
    public void setWorld(class_1937 world) { field_11863 = world; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public void setCachedState(class_2680 state) { cachedState = state; }
    public class_2591<?> getType() { return type; }

    /**
     * Does nothing in this stub; in Minecraft, markDirty marks the chunk for saving and updates
     * comparators next to the block.
     */
    public void method_5431() {}
    public boolean isRemoved() { return removed; }
    public void markRemoved() { removed = true; }
    public void cancelRemoval() { removed = false; }

    protected void method_11007(class_11372 view) {}
    protected void method_11014(class_11368 view) {}
    public class_2596<class_2602> method_38235() { return null; }
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }
    // This block entity's saved data (what method_11007 writes).
    public final class_2487 method_38244(class_7225.class_7874 registries) {
        NbtWriteView view = NbtWriteView.create();
        method_11007(view);
        return view.getNbt();
    }
    public final void read(class_2487 nbt) { method_11014(NbtReadView.create(nbt)); }

    public final void method_58684(class_9323 components) { readComponents(components); }
    protected void readComponents(class_9323 components) {}

    @Override public String toString() { return getClass().getSimpleName() + "[" + type + " at " + field_11867 + "]"; }
}
