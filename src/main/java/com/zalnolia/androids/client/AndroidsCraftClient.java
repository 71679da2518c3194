/*
 * Registers the mod's client-side pieces when the client initializes. These are screen factories
 * for four screen handler types, a key binding whose presses open a simple screen, entity model
 * layers and renderers, a block entity renderer, an armor renderer for the headset item, and a
 * receiver for script text sent by the server. The receiver is the one runtime data path here: it
 * hands the payload text to an open ComputerScreen whose handler sync id matches the payload.
 */
package com.zalnolia.androids.client;

import com.zalnolia.androids.AndroidsCraft;
import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.ModEntities;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.client.armors.ControllerHeadsetArmorRenderer;
import com.zalnolia.androids.client.blockentities.computer.ComputerScreen;
import com.zalnolia.androids.client.blockentities.connector.ConnectorCableRenderer;
import com.zalnolia.androids.client.entities.AndroidEntityModel;
import com.zalnolia.androids.client.entities.AndroidEntityRenderer;
import com.zalnolia.androids.client.screen.android.AndroidInventoryHandledScreen;
import com.zalnolia.androids.client.screen.counter.MyCounterScreen;
import com.zalnolia.androids.client.screen.solar.SolarPanelScreen;
import com.zalnolia.androids.network.ScriptTextUpdateS2CPayload;
import com.zalnolia.androids.screen.ModScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class AndroidsCraftClient implements ClientModInitializer {

    /**
     * Kept static so the tick callback registered below can poll the binding after
     * onInitializeClient returns.
     */
    private static class_304 openSimpleScreen;

    @Override
    public void onInitializeClient() {
        class_3929.method_17542(ModEntities.ANDROID_INVENTORY_SCREEN_HANDLER_SCREEN_HANDLER_TYPE, AndroidInventoryHandledScreen::new);
        class_3929.method_17542(AndroidsCraft.COMPUTER_SCREEN_HANDLER, ComputerScreen::new);
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL, SolarPanelScreen::new);
        class_3929.method_17542(ModScreenHandlers.COUNTER, MyCounterScreen::new);

        // Registered through the Fabric helper; the binding it returns is the one polled on every
        // client tick.
        openSimpleScreen = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.androids.open_simple",      // translation key (put into lang file)
                79,                              // default key = O
                "key.categories.androids"                   // category (translation key under keys)
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each call consumes one queued press, so the loop opens a screen once for every press
            // since the last tick, and each opening replaces the current screen with a new
            // instance.
            while (openSimpleScreen.method_1436()) {
                // simple screen example
                class_310.method_1551().method_1507(new MySimpleScreen(class_2561.method_43470("Androids Simple Screen")));
            }
        });

        EntityModelLayerRegistry.registerModelLayer(AndroidEntityModel.LAYER, AndroidEntityModel::getTexturedModelData);
        // inner/outer
        EntityModelLayerRegistry.registerModelLayer(AndroidEntityModel.INNER_ARMOR, AndroidEntityModel::getArmorTexturedModelData);
        // The inner and outer armor layers share one model-data factory and differ only by layer
        // id.
        EntityModelLayerRegistry.registerModelLayer(AndroidEntityModel.OUTER_ARMOR, AndroidEntityModel::getArmorTexturedModelData);

        EntityRendererRegistry.register(ModEntities.ANDROID, AndroidEntityRenderer::new);

        class_5616.method_32144(ModBlocks.CONNECTOR_BLOCK_ENTITY_BLOCK_ENTITY_TYPE, ConnectorCableRenderer::new);

        // Packets can arrive off the client thread, so the screen lookup and update are deferred
        // to the client thread through execute.
        ClientPlayNetworking.registerGlobalReceiver(ScriptTextUpdateS2CPayload.ID, (payload, context) -> {
            class_310 client = context.client();
            client.execute(() -> {
                class_437 currentScreen = client.field_1755;
                if (currentScreen instanceof ComputerScreen screen) {
                    // The sync id check drops text meant for a handler that is no longer open, and
                    // the payload is ignored entirely when any other screen is showing.
                    if (screen.method_17577().field_7763 == payload.syncId()) {
                        screen.setScriptTextAndOpenEditor(payload.text());
                    }
                }
            });
        });

        ArmorRenderer.register(new ControllerHeadsetArmorRenderer(), ModItems.HEADSET);
    }
}
