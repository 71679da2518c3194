package com.zalnolia.androids.blocks.computer;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * The computer block. Its block entity keeps the OS state and is the screen factory, so using the
 * block opens ComputerScreen through it.
 */
public class ComputerBlock extends class_2237 {
    public static final MapCodec<ComputerBlock> CODEC = method_54094(ComputerBlock::new);

    public ComputerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ComputerBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server opens the screen; the client builds its side from the opening payload.
        if (!world.field_9236 && world.method_8321(pos) instanceof ComputerBlockEntity computer) {
            player.method_17355(computer);
        }
        return class_1269.field_5812;
    }
}
