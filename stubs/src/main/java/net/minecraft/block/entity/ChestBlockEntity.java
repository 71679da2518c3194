// Stand-in for Minecraft's ChestBlockEntity (net.minecraft.block.entity.ChestBlockEntity): a 27-slot container (chest or barrel).
package net.minecraft.block.entity;

import net.minecraft.*;

public class ChestBlockEntity extends class_2624 {
    private final class_2371<class_1799> stacks = class_2371.ofSize(27, class_1799.field_8037);

    public ChestBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    @Override protected class_2371<class_1799> getHeldStacks() { return stacks; }
}
