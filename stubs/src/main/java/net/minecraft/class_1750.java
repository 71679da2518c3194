// Stand-in for Minecraft's ItemPlacementContext (net.minecraft.item.ItemPlacementContext): where a used block item would go.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        super(context.world, context.player, context.hand, context.stack, context.hit);
        this.placementPos = context.hit.method_17777().method_10093(context.hit.method_17780());
        this.canReplaceExisting = world.method_8320(context.hit.method_17777()).method_26166(this);
    }

    // The clicked block when it can be replaced, else the neighbour on the clicked side.
    @Override
    public class_2338 method_8037() { return canReplaceExisting ? hit.method_17777() : placementPos; }

    // Host: whether the block at method_8037 can be replaced by this placement.
    public boolean canPlace() { return canReplaceExisting || world.method_8320(method_8037()).method_26166(this); }
}
