// Stand-in for Minecraft's ServerPlayerInteractionManager (net.minecraft.server.network.ServerPlayerInteractionManager): block and item use, block breaking.
package net.minecraft;

public class class_3225 {
    protected final class_3222 player;

    public class_3225(class_3222 player) { this.player = player; }

    // The block's use (main hand only), then the held item's useOnBlock.
    public class_1269 interactBlock(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        // Unlike the real manager, there is no spectator or sneaking check and no item-specific
        // block use before the block's own use.
        if (hand == class_1268.field_5808) {
            class_1269 result = state.method_26204().method_55766(state, world, pos, player, hit);
            if (result.isAccepted()) return result;
        }
        if (stack.method_7960()) return class_1269.field_5811;
        int count = stack.method_7947();
        class_1269 result = stack.method_7909().method_7884(new class_1838(player, hand, hit));
        if (player.method_68878()) stack.method_7939(count);
        return result;
    }

    public class_1269 interactItem(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (stack.method_7960()) return class_1269.field_5811;
        int count = stack.method_7947();
        class_1269 result = stack.method_7909().method_7836(world, player, hand);
        if (player.method_68878()) stack.method_7939(count);
        return result;
    }

    // The block's onBreak, then air with flags 3; true if the block is gone.
    public boolean tryBreakBlock(class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        state.method_26204().method_9576(world, pos, state, player);
        // No drops, tool damage or after-break step here, unlike the real break path.
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        return world.method_8320(pos).method_26215();
    }
}
