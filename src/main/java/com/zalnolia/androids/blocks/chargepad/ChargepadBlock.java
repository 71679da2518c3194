/*
 * A two-block-tall charge pad built from a lower and an upper half that share one state except for
 * HALF. Placement writes the lower half and then places the upper half directly above it. Breaking
 * either half clears the other, and a neighbor update that finds its partner missing turns the
 * block into air. Only the lower half gets a ChargepadBlockEntity, and the ticker forwards server
 * ticks to it.
 */
package com.zalnolia.androids.blocks.chargepad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class ChargepadBlock extends class_2237 {
    /**
     * FACING holds the orientation and HALF marks which of the two stacked blocks a state belongs
     * to; the pair-keeping logic below depends entirely on HALF.
     */
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    public ChargepadBlock(class_4970.class_2251 settings) {
        // The default state is set to field_11043 and the lower half, so a state that has not yet
        // been placed counts as the bottom block.
        super(settings.method_9634());
        this.method_9590(this.method_9564()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HALF, class_2756.field_12607)
        );
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec rebuilds the block from its settings through the same constructor.
        return method_54094(ChargepadBlock::new);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here; otherwise the calls that set FACING and HALF on
        // states would fail.
        builder.method_11667(FACING, HALF);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The shape covers the full width but only the bottom 8 of 16 pixels, i.e. half a block,
        // and it is the same for both halves.
        return class_2248.method_9541(0, 0, 0, 16, 8, 16);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();

        // Placement is refused (null) when the position is at or above the world's height limit,
        // or when the block above can't be replaced in this placement, because the upper half
        // needs that space.
        if (pos.method_10264() >= world.method_31600() ||
                !world.method_8320(pos.method_10084()).method_26166(ctx)) {
            return null;
        }

        // The pad faces the opposite of the placer's horizontal facing, so it faces back toward
        // the player.
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10153())
                .method_11657(HALF, class_2756.field_12607);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // After the lower half is placed, the block above receives the same state with HALF set to
        // upper; flag 3 updates neighbors and clients.
        world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609), 3);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2756 half = state.method_11654(HALF);
        // The partner is above for the lower half and below for the upper half.
        class_2338 otherPos = (half == class_2756.field_12607) ? pos.method_10084() : pos.method_10074();
        class_2680 otherState = world.method_8320(otherPos);

        if(otherState.method_27852(this)){
            // The partner is removed only if it is still this block. Flag 35 is 3 plus 32, and the
            // 32 keeps the removed half from dropping its own items.
            world.method_8652(otherPos, class_2246.field_10124.method_9564(), 35);
        }

        return super.method_9576(world, pos, state, player);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        class_2756 half = state.method_11654(HALF);

        // Si este es el LOWER y el vecino UP cambió
        if (half == class_2756.field_12607 && direction == class_2350.field_11036) {
            // If the lower half sees something other than an upper chargepad above it, it becomes
            // air. For example, when the upper half is broken, the lower one then vanishes too.
            if (!neighborState.method_27852(this) || neighborState.method_11654(HALF) != class_2756.field_12609) {
                return class_2246.field_10124.method_9564();
            }
        }
        // Si este es el UPPER y el vecino DOWN cambió
        else if (half == class_2756.field_12609 && direction == class_2350.field_11033) {
            // Mirror case: an upper half without a lower chargepad directly below turns to air.
            if (!neighborState.method_27852(this) || neighborState.method_11654(HALF) != class_2756.field_12607) {
                return class_2246.field_10124.method_9564();
            }
        }

        // Updates from other directions, or from a valid partner, fall through to the default
        // handling.
        return super.method_9559(state, world, tickView, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // The block renders with its model.
        return class_2464.field_11458;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Only the upper half adds a requirement: a lower chargepad must sit directly below it, so
        // it can't survive on its own.
        if (state.method_11654(HALF) == class_2756.field_12607) {
            return super.method_9558(state, world, pos);
        } else {

            class_2680 below = world.method_8320(pos.method_10074());
            return below.method_27852(this) && below.method_11654(HALF) == class_2756.field_12607;
        }
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // The block entity at this position is removed before the default replacement handling
        // runs.
        world.method_8544(pos);
        super.method_66388(state, world, pos, moved);
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Energy storage and ticking live only in the lower block; the upper half returns null and
        // has no block entity.
        if(state.method_11654(HALF) == class_2756.field_12607) {
            return new ChargepadBlockEntity(pos, state);
        } else {
            return null;
        }
    }

    @Override
    public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The same ticker is returned for every block entity type. It acts only on the server and
        // only when the entity really is a ChargepadBlockEntity, which in practice means the lower
        // half.
        return (w, p, s, be) -> {
            if (!w.field_9236 && be instanceof ChargepadBlockEntity m) {
                m.serverTick();
            }
        };
    }
}
