// Stand-in for Minecraft's SpawnerBlock (net.minecraft.block.SpawnerBlock): the mob spawner block.
package net.minecraft.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.*;
import net.minecraft.block.entity.MobSpawnerBlockEntity;

public class SpawnerBlock extends class_2237 {
    public SpawnerBlock(class_4970.class_2251 settings) { super(settings); }

    @Override protected MapCodec<? extends class_2237> method_53969() { return method_54094(SpawnerBlock::new); }
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new MobSpawnerBlockEntity(pos, state); }
}
