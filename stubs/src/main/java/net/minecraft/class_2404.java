// Stand-in for Minecraft's FluidBlock (net.minecraft.block.FluidBlock): a fluid block (water) whose level 0 is a source.
package net.minecraft;

import net.minecraft.state.property.IntProperty;

public class class_2404 extends class_2248 {
    public static final IntProperty LEVEL = class_2741.LEVEL_15;

    /**
     * Holds no fluid, unlike vanilla, whose constructor takes the flowable fluid.
     */
    public class_2404(class_4970.class_2251 settings) { super(settings); }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(LEVEL); }
    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_265.empty(); }
    @Override public class_2464 method_9604(class_2680 state) { return class_2464.INVISIBLE; }
    public boolean isSource(class_2680 state) { return state.method_11654(LEVEL) == 0; }
}
