// Stand-in for Minecraft's ClientPlayerInteractionManager (net.minecraft.client.network.ClientPlayerInteractionManager): sends button and slot clicks to the server handler.
package net.minecraft;

import java.util.function.Consumer;
import net.fabricmc.loader.stand.Host;

/**
 * Clicks act on the player's handler through a server task, not as sent packets.
 */
public class class_636 {
    private static void toHandler(int syncId, Consumer<class_1703> action) {
        Host.server().execute(() -> {
            class_1703 handler = Host.player().field_7512;
            if (handler != null && handler.field_7763 == syncId) action.accept(handler);
        });
    }

    public void method_2900(int syncId, int buttonId) {
        toHandler(syncId, h -> { if (h.method_7604(Host.player(), buttonId)) h.method_7623(); });
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        toHandler(syncId, h -> { h.method_7593(slotId, button, action, Host.player()); h.method_7623(); });
    }
}
