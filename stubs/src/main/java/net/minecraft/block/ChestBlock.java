// Stand-in for Minecraft's ChestBlock (net.minecraft.block.ChestBlock): a container block (chest, barrel) whose block entity holds 27 stacks.
package net.minecraft.block;

import com.mojang.serialization.MapCodec;
import java.util.function.Supplier;
import net.minecraft.*;

public class ChestBlock extends class_2237 {
    private final Supplier<class_2591<?>> type;

    public ChestBlock(class_4970.class_2251 settings, Supplier<class_2591<?>> type) { super(settings); this.type = type; }

    @Override protected MapCodec<? extends class_2237> method_53969() { return method_54094(s -> new ChestBlock(s, type)); }
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return type.get().instantiate(pos, state); }
}
