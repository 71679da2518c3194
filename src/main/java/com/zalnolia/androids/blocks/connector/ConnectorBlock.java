/*
 * Defines a small directional connector block whose entity keeps lists of cable links to and from
 * other connectors. Using it while holding ModItems.CABLE is a two-click pairing on the server.
 * The first click stores this position in the player's CABLE_TARGET component. A click on a
 * different connector then links that connector to the stored one through setConnection. Before
 * the block breaks, this position is removed from the matching list of each connector it links
 * with, and its own lists are cleared. Its outline is a 6 by 6 by 6 cube set against one face,
 * picked from FACING.
 */
package com.zalnolia.androids.blocks.connector;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.ModItems;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ConnectorBlock extends class_2237 implements class_2343 {
    public static final class_2754<class_2350> FACING = class_2318.field_10927;
    public static final MapCodec<ConnectorBlock> CODEC = method_54094(ConnectorBlock::new);
    public ConnectorBlock(class_4970.class_2251 settings) {
        super(settings.method_22488().method_9631(state -> 0).method_9618().method_9634());
        this.method_9590(
                (
                        this.field_10647.method_11664()
                ).method_11657(FACING, class_2350.field_11035)
        );
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        super.method_66388(state, world, pos, moved);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2586 be = world.method_8321(pos);
        if (be instanceof ConnectorBlockEntity connector) {
            List<class_2338> connections = connector.getConnections();
            for (class_2338 target : connections){
                class_2586 targetBe = world.method_8321(target);
                if (targetBe instanceof ConnectorBlockEntity targetConnector) {
                    // This connector's outgoing links appear in each target's connectedFrom list,
                    // so clearConnectionFrom removes them there; each changed target then gets
                    // method_5431 and method_8413.
                    targetConnector.clearConnectionFrom(connector);
                    targetConnector.method_5431();
                    world.method_8413(target, targetConnector.method_11010(), targetConnector.method_11010(), 3);
                }
            }
            List<class_2338> connected = connector.getConnected();
            for (class_2338 target : connected){
                class_2586 targetBe = world.method_8321(target);
                if (targetBe instanceof ConnectorBlockEntity targetConnector) {
                    // Incoming links are undone the other way, by removing this position from each
                    // source's connectedTo list.
                    targetConnector.clearConnectionTo(connector);
                    targetConnector.method_5431();
                    world.method_8413(target, targetConnector.method_11010(), targetConnector.method_11010(), 3);
                }
            }
            // The connector's own lists are cleared only after all neighbours have been updated,
            // because both loops read those lists.
            connector.clearConnection();
            connector.method_5431();
        }
        // The superclass handling runs only after the links are cleaned up.
        return super.method_9576(world, pos, state, player);
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new ConnectorBlockEntity(blockPos, blockState);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The cube is chosen by method_10153 of FACING; each case is 6 units deep and flush with
        // one face, so case field_11035 spans z 10 to 16 and x, y 5 to 11.
        class_2350 dir = state.method_11654(FACING).method_10153();
        switch (dir) {
            case field_11036 -> {
                return method_9541(5, 10, 5, 11, 16, 11);
            }
            case field_11033 -> {
                return method_9541(5, 0, 5, 11, 6, 11);
            }
            case field_11043 -> {
                return method_9541(5, 5, 0, 11, 11, 6);
            }
            case field_11035 -> {
                return method_9541(5, 5, 10, 11, 11, 16);
            }
            case field_11039 -> {
                return method_9541(0, 5, 5, 6, 11, 11);
            }
            case field_11034 -> {
                return method_9541(10, 5, 5, 16, 11, 11);

            }
        }
        // Reached only if the direction matches no case; returns the same cube centred in the
        // block.
        return class_2248.method_9541(5,5,5,11,11,11);
    }

    public boolean method_9522(class_2680 state, class_2680 adjacentState, class_2350 direction) {
        return false;
    }

    public boolean method_9616(class_2680 state, class_1750 context) {
        return false;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_1799 currentItem = player.method_5998(player.method_6058());

        if(currentItem.method_7909() == ModItems.CABLE){
            // Pairing runs only when world.field_9236 is false; the other side returns field_5812
            // without touching the component.
            if(!world.field_9236){
                var comp = ModComponents.CABLE_TARGET.get(player);
                var stored = comp.getTarget();
                // A stored target equal to this position is treated as a fresh first click: the
                // target is set to pos again, so clicking one connector twice never links it to
                // itself.
                if(stored != null && !stored.equals(pos)) {
                    var be = world.method_8321(pos);
                    if(be instanceof ConnectorBlockEntity) {
                        var connectorEntity = (ConnectorBlockEntity) be;
                        // The link runs from the connector clicked second to the stored first one,
                        // and the target is cleared so the next click starts a new pair.
                        connectorEntity.setConnection(stored);
                        comp.clearTarget();
                        return class_1269.field_5812;
                    }
                    // If the clicked block has no ConnectorBlockEntity, the stored target is kept
                    // for a later click.
                    return class_1269.field_5812;
                }else{
                    comp.setTarget(pos);
                    return class_1269.field_5812;
                }
            }else{
                return class_1269.field_5812;
            }
        }

        // Any item other than the cable returns field_5811.
        return class_1269.field_5811;
    }

    private class_2338 getStoredTarget(class_1657 player){
        var comp = ModComponents.CABLE_TARGET.get(player);
        return comp.getTarget();
    }



    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }


    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is taken from the placement context's method_8038 value.
        return (
                this.method_9564()
        ).method_11657(FACING, ctx.method_8038());
    }
}
