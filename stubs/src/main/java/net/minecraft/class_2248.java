// Stand-in for Minecraft's Block (net.minecraft.block.Block): a block kind with its states and placement/break hooks.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 implements class_1935 {
    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        defaultState = field_10647.method_11664();
    }

    @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}
    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }

    // Arguments in 1/16 block units.
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_265.cuboid(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}
    /**
     * Unlike vanilla, which spawns break particles and emits a block-destroy game event here, this
     * only returns the state.
     */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }

    @Override public class_1792 method_8389() { return item != null ? item : class_1802.field_8162; }
    public class_2960 getId() { return settings.key != null ? settings.key.getValue() : class_7923.field_41175.method_10221(this); }
    public String getTranslationKey() { class_2960 id = getId(); return id == null ? "block.unregistered" : id.toTranslationKey("block"); }
    @Override public String toString() { return "Block{" + getId() + "}"; }
}
