/*
 * Registers the counter-increment payload type and its server receiver, then the script text
 * payload type for server-to-client sending. The receiver queues its work through execute and
 * increments only if the player's open handler still carries the sent sync id and is a
 * MyCounterScreenHandler.
 */
package com.zalnolia.androids.network;

import com.zalnolia.androids.screen.counter.MyCounterScreenHandler;

import java.util.Objects;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;

public final class ModPackets {
    private ModPackets() {
    }

    public static void registerServerReceivers() {
        // The payload type is registered before the receiver for the same id, which Fabric
        // requires.
        PayloadTypeRegistry.playC2S().register(CounterIncrementC2SPayload.ID, CounterIncrementC2SPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(CounterIncrementC2SPayload.ID, (payload, context) -> {
            final int syncId = payload.syncId();
            // The check is queued rather than run inline. A sync id that no longer matches is
            // dropped, e.g. 3 sent after the open handler changed to 4.
            Objects.requireNonNull(context.player().method_5682()).execute(() -> {
                if (context.player().field_7512 != null && context.player().field_7512.field_7763 == syncId) {
                    class_1703 handler = context.player().field_7512;
                    if (handler instanceof MyCounterScreenHandler counter) {
                        counter.increment();
                    }
                }
            });
        });
        PayloadTypeRegistry.playS2C().register(ScriptTextUpdateS2CPayload.ID, ScriptTextUpdateS2CPayload.CODEC);
    }
}
