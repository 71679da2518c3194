/*
 * Sets up the mod when the loader calls onInitialize. It first touches the registry classes so
 * their static registrations run, then registers four client-to-server payload types, each with
 * its receiver, and finally two tracked data handlers for androids. The receivers check each
 * payload against the sender's world, and for two of them against the sender's open screen, before
 * changing a computer or an android. The two "begin" receivers instead record, in a per-player
 * component, which android and property the player is choosing a block for.
 */
package com.zalnolia.androids;

import com.zalnolia.androids.blocks.computer.ComputerBlockEntity;
import com.zalnolia.androids.blocks.computer.ComputerScreenHandler;
import com.zalnolia.androids.computerOS.ComputerOSState;
import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidInventoryScreenHandler;
import com.zalnolia.androids.network.AndroidC2SSetBlockAreaBeginPayload;
import com.zalnolia.androids.network.AndroidC2SSetBlockPosBeginPayload;
import com.zalnolia.androids.network.AndroidC2SSetPropertyPayload;
import com.zalnolia.androids.network.ComputerOSInitPacketS2CPayload;
import com.zalnolia.androids.network.ComputerOSUpdateC2SPayload;
import com.zalnolia.androids.network.ModPackets;
import com.zalnolia.androids.screen.ModScreenHandlers;

import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricTrackedDataRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class AndroidsCraft implements ModInitializer {
	public static final String MOD_ID = "androids";

	/**
	 * Registered while this class is initialised, before onInitialize runs. When a computer screen
	 * opens, the ComputerOSInitPacketS2CPayload decoded with its CODEC is passed to the
	 * ComputerScreenHandler constructor along with the sync id and inventory.
	 */
	public static final ExtendedScreenHandlerType<ComputerScreenHandler, ComputerOSInitPacketS2CPayload> COMPUTER_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187,
			class_2960.method_60655(MOD_ID, "computer_screen"),
			new ExtendedScreenHandlerType<>(((syncId, inventory, packet) -> new ComputerScreenHandler(syncId, inventory, packet)), ComputerOSInitPacketS2CPayload.CODEC));

	@Override
	public void onInitialize() {
		// Reading ModEntities.ANDROID loads ModEntities and runs its static registrations, so the
		// entity type already exists when its default attributes are attached here.
		FabricDefaultAttributeRegistry.register(ModEntities.ANDROID, AndroidEntity.method_26828());
		// The call loads ModBlocks, whose static fields register the blocks and block entity
		// types; initialize then attaches the energy lookups that need those types.
		ModBlocks.initialize();
		ModItems.initialize();
		ModEntities.initialize();
		ModScreenHandlers.register();
		ModPackets.registerServerReceivers();


		// The codec for this payload id lets incoming bytes be decoded into a
		// ComputerOSUpdateC2SPayload before the receiver below sees it.
		PayloadTypeRegistry.playC2S().register(ComputerOSUpdateC2SPayload.ID, ComputerOSUpdateC2SPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(ComputerOSUpdateC2SPayload.ID, (data, context) -> {
			ComputerOSState newValue = data.state();
			// The position comes from the client, so it is only acted on after the check below
			// confirms it names the block entity of the player's open computer screen.
			class_2338 pos = newValue.blockPos;
			// The lookup and update are queued on the server's executor; requireNonNull throws a
			// NullPointerException if the player has no server.
			Objects.requireNonNull(context.player().method_5682()).execute(() -> {
				class_2586 be = context.player().method_51469().method_8321(pos);
				// Only the computer whose screen the player has open takes the client's state.
				if(be instanceof ComputerBlockEntity && context.player().field_7512 instanceof ComputerScreenHandler handler && handler.be == be) {
					ComputerBlockEntity computer = ((ComputerBlockEntity) be);
					computer.updateData(newValue);
					// Save the block to nbt
					computer.method_5431();
					// Make the changes render
					net.minecraft.class_2680 state = computer.method_11010();
					context.player().method_51469().method_8413(pos, state, state, 3);
				}
			});
		});
		PayloadTypeRegistry.playC2S().register(AndroidC2SSetPropertyPayload.ID, AndroidC2SSetPropertyPayload.PACKET_CODEC);
		ServerPlayNetworking.registerGlobalReceiver(AndroidC2SSetPropertyPayload.ID, (payload, context) -> {
			var prop = payload.property();
			var entityId = payload.entityId();
			// The entity id is resolved in the sender's own world; an unknown id gives null, and
			// the payload is then ignored.
			var ent = context.player().method_51469().method_8469(entityId);
			// Only the android whose screen the player has open takes the property.
			if(ent != null && ent instanceof AndroidEntity && context.player().field_7512 instanceof AndroidInventoryScreenHandler handler && handler.getEntityId() == entityId){
				var android = (AndroidEntity) ent;
				// Any exception from applyProperty is printed to standard output and dropped, so a
				// property that fails to apply does not escape the receiver.
				try{
					android.applyProperty(prop);
				}
				catch (Exception ex){
					System.out.println(ex);
				}
			}
		});

		PayloadTypeRegistry.playC2S().register(AndroidC2SSetBlockPosBeginPayload.ID, AndroidC2SSetBlockPosBeginPayload.PACKET_CODEC);
		ServerPlayNetworking.registerGlobalReceiver(AndroidC2SSetBlockPosBeginPayload.ID, (payload, context) -> {
			var propId = payload.propId();
			var entityId = payload.entityId();
			var ent = context.player().method_51469().method_8469(entityId);
			// Unlike the property receiver, this one only requires the id to name an android in
			// the player's world and does not check an open screen.
			if(ent != null && ent instanceof AndroidEntity){
				// Stores the android and property id on the player's component, replacing any
				// earlier pair; the message then prompts the player to pick a block.
				var comp = ModComponents.ANDROID_SET_BLOCK_POS_COMPONENT_COMPONENT_KEY.get(context.player());
				comp.setEntityId(entityId);
				comp.setPropertyId(propId);
				// Print out message
				context.player().method_7353(class_2561.method_30163("Please select the target block"), true);
			}
		});

		PayloadTypeRegistry.playC2S().register(AndroidC2SSetBlockAreaBeginPayload.ID, AndroidC2SSetBlockAreaBeginPayload.PACKET_CODEC);
		ServerPlayNetworking.registerGlobalReceiver(AndroidC2SSetBlockAreaBeginPayload.ID, (payload, context) -> {
			var propId = payload.propId();
			var entityId = payload.entityId();
			var ent = context.player().method_51469().method_8469(entityId);
			if(ent != null && ent instanceof AndroidEntity){
				var comp = ModComponents.ANDROID_SET_BLOCK_AREA_COMPONENT_COMPONENT_KEY.get(context.player());
				// The area component is cleared first, so whatever it held from an earlier
				// selection is reset before the new android and property are stored.
				comp.clear();
				comp.setEntityId(entityId);
				comp.setPropertyId(propId);
				// Print out message
				context.player().method_7353(class_2561.method_30163("Please select the first target block"), true);
			}
		});


		// Register the custom data handlers
		FabricTrackedDataRegistry.register(class_2960.method_60654("androids:material_data_handler"), AndroidEntity.ANDROID_MATERIAL_TRACKED_DATA_HANDLER);
		// Each tracked data handler gets its own fixed androids: id, one for the material data and
		// one for the property list.
		FabricTrackedDataRegistry.register(class_2960.method_60654("androids:android_property_list"), AndroidEntity.ANDROID_PROPERTIES_TRACKED_DATA_HANDLER);
	}
}
