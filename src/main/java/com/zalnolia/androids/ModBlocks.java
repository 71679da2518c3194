/*
 * Registers four blocks with their items, a block entity type for each, and, in initialize, the
 * energy storage lookups through which other code finds a block's storage. Static fields run in
 * textual order when the class loads, so each block entity type reads the block half of a pair
 * that is already registered. The chargepad is two blocks tall, and lookups on its top half are
 * answered by the bottom half's block entity.
 */
package com.zalnolia.androids;

import com.zalnolia.androids.blocks.chargepad.ChargepadBlock;
import com.zalnolia.androids.blocks.chargepad.ChargepadBlockEntity;
import com.zalnolia.androids.blocks.computer.ComputerBlock;
import com.zalnolia.androids.blocks.computer.ComputerBlockEntity;
import com.zalnolia.androids.blocks.connector.ConnectorBlock;
import com.zalnolia.androids.blocks.connector.ConnectorBlockEntity;
import com.zalnolia.androids.blocks.solar.SolarPanelBlock;
import com.zalnolia.androids.blocks.solar.SolarPanelBlockEntity;
import com.zalnolia.androids.util.RegistryHelper;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

import static com.zalnolia.androids.AndroidsCraft.MOD_ID;

public class ModBlocks {
    /**
     * RegistryHelper returns a pair of the block and its item; method_15442 below takes the block
     * half for the block entity builders.
     */
    public static final class_3545<ComputerBlock, class_1747> COMPUTER_BLOCK = RegistryHelper.registerBlockWithItem("computer_block", ComputerBlock::new);
    public static final class_3545<ConnectorBlock, class_1747> CONNECTOR_BLOCK = RegistryHelper.registerBlockWithItem("connector", ConnectorBlock::new);
    public static final class_3545<SolarPanelBlock, class_1747> SOLAR_PANEL = RegistryHelper.registerBlockWithItem("solar_panel", SolarPanelBlock::new);
    /**
     * Only the chargepad is given its own settings object; the other three use the helper's
     * two-argument overload.
     */
    public static final class_3545<class_2248, class_1747> CHARGEPAD = RegistryHelper.registerBlockWithItem("chargepad", ChargepadBlock::new, class_4970.class_2251.method_9637().method_9632(3.0f).method_9626(class_2498.field_11533));

    /**
     * The builder ties this type to the CHARGEPAD block, so this field must stay below CHARGEPAD;
     * otherwise the static initialiser would read a null field.
     */
    public static final class_2591<ChargepadBlockEntity> CHARGEPAD_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655(MOD_ID, "chargepad"),
            FabricBlockEntityTypeBuilder.create(ChargepadBlockEntity::new, CHARGEPAD.method_15442()).build());

    public static final class_2591<ComputerBlockEntity> COMPUTER_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655(MOD_ID, "computer_block_entity"),
            FabricBlockEntityTypeBuilder.create(ComputerBlockEntity::new, COMPUTER_BLOCK.method_15442()).build());

    public static final class_2591<ConnectorBlockEntity> CONNECTOR_BLOCK_ENTITY_BLOCK_ENTITY_TYPE = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655(MOD_ID, "connector_block_entity"),
            FabricBlockEntityTypeBuilder.create(ConnectorBlockEntity::new, CONNECTOR_BLOCK.method_15442()).build());

    public static final class_2591<SolarPanelBlockEntity> SOLAR_PANEL_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655(MOD_ID, "solar_panel_block_entity"),
            FabricBlockEntityTypeBuilder.create(SolarPanelBlockEntity::new, SOLAR_PANEL.method_15442()).build());
    public static void initialize(){
        // Block entity providers: the chargepad returns its externalEnergyView field for every
        // side, while the solar panel delegates to getEnergyStorage with the side.
        EnergyStorage.SIDED.registerForBlockEntity((be, side) -> be.externalEnergyView, CHARGEPAD_BLOCK_ENTITY);
        EnergyStorage.SIDED.registerForBlockEntity(SolarPanelBlockEntity::getEnergyStorage, SOLAR_PANEL_BLOCK_ENTITY);
        // Worked example: a query on a chargepad top half at (5, 71, 5) reads the block entity at
        // (5, 70, 5) and returns its externalEnergyView. If that block entity is not a
        // ChargepadBlockEntity, or the queried block is the bottom half, the provider returns
        // null.
        EnergyStorage.SIDED.registerForBlocks((world, pos, state, be, side) -> {
            if (state.method_27852(CHARGEPAD.method_15442()) && state.method_11654(ChargepadBlock.HALF) == class_2756.field_12609) {
                // If this is the top half with a missing block entity, attempt to return the bottom half instead.
                class_2586 belowBe = world.method_8321(pos.method_10074());
                if (belowBe instanceof ChargepadBlockEntity pad) {
                    return pad.externalEnergyView;
                }}
            return null;
        }, CHARGEPAD.method_15442());

        // The fallback is not limited to the chargepad block, so it repeats the chargepad top-half
        // check itself; every other block gets null from it.
        EnergyStorage.SIDED.registerFallback((world, pos, state, be, side) -> {
            if (state.method_27852(CHARGEPAD.method_15442()) && state.method_11654(ChargepadBlock.HALF) == class_2756.field_12609) {
                // If this is the top half with a missing block entity, attempt to return the bottom half instead.
                class_2586 belowBe = world.method_8321(pos.method_10074());
                if (belowBe instanceof ChargepadBlockEntity pad) {
                    return pad.externalEnergyView;
                }}
            return null;
        });
    }
}
