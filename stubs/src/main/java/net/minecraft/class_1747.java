// Stand-in for Minecraft's BlockItem (net.minecraft.item.BlockItem): an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        if (block.item == null) block.item = this;
    }

    public class_2248 method_7711() { return block; }

    // Named like its block when item and block share an id, else like an item.
    @Override public String getTranslationKey() {
        class_2960 id = getId();
        return id != null && id.equals(block.getId()) ? block.getTranslationKey() : super.getTranslationKey();
    }

    @Override public class_1269 method_7884(class_1838 context) { return place(new class_1750(context)); }

    public class_1269 place(class_1750 ctx) {
        if (!ctx.canPlace()) return class_1269.field_5814;
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_2680 state = block.method_9605(ctx);
        if (state == null || !block.method_9558(state, world, pos) || !world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_1799 stack = ctx.method_8041();
        class_1657 player = ctx.method_8036();
        class_2680 placed = world.method_8320(pos);
        if (placed.method_27852(block)) {
            class_2586 be = world.method_8321(pos);
            if (be != null) be.method_58684(stack.getComponents());
            block.method_9567(world, pos, placed, player, stack);
        }
        // Minecraft's BlockItem also plays the block's placing sound and emits a block-place game
        // event at this point. This stub does neither.
        stack.method_57008(1, player);
        return class_1269.field_5812;
    }
}
