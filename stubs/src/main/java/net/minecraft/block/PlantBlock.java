// Stand-in for Minecraft's PlantBlock (net.minecraft.block.PlantBlock): a plant that needs farmland below and breaks without it.
package net.minecraft.block;

import net.minecraft.*;

public class PlantBlock extends class_2248 {
    public PlantBlock(class_4970.class_2251 settings) { super(settings); }

    @Override public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Only farmland counts here; Minecraft's PlantBlock also accepts dirt and grass.
        return world.method_8320(pos.method_10074()).method_26204() instanceof class_2344;
    }
    @Override protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction,
                                              class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        return direction == class_2350.field_11033 && !method_9558(state, world, pos) ? class_2246.field_10124.method_9564() : state;
    }
}
