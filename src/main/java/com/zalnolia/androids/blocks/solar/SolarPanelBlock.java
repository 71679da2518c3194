/*
 * Defines the solar panel block, which keeps no state of its own. It creates a
 * SolarPanelBlockEntity for its position and, when used on the server, hands that entity to the
 * player as the screen factory. It also routes each tick of its block entity to
 * SolarPanelBlockEntity.tickServer.
 */
package com.zalnolia.androids.blocks.solar;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Solar panel block. Its block entity generates and pushes energy each server tick and opens
 * SolarPanelScreen when used.
 */
public class SolarPanelBlock extends class_2237 {
    public static final MapCodec<SolarPanelBlock> CODEC = method_54094(SolarPanelBlock::new);

    public SolarPanelBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SolarPanelBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The screen opens only when the entity at pos really is a solar panel entity; otherwise
        // nothing opens, but the use returns the same result either way.
        if (!world.field_9236 && world.method_8321(pos) instanceof SolarPanelBlockEntity panel) {
            player.method_17355(panel);
        }
        return class_1269.field_5812;
    }

    @Override
    public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // tickServer itself skips the client.
        return (w, p, s, be) -> {
            // The ticker lambda is returned for every block entity type asked for, so this
            // instanceof check is what keeps tickServer from receiving any other kind of entity.
            if (be instanceof SolarPanelBlockEntity panel) {
                SolarPanelBlockEntity.tickServer(w, p, s, panel);
            }
        };
    }
}
