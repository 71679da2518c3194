// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity): the server player that opens screens.
package net.minecraft;

import java.util.OptionalInt;
import net.fabricmc.loader.stand.Host;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public final class_3225 interactionManager;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
        this.interactionManager = new class_3225(this);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    public MinecraftServer method_5682() { return server; }

    // Sync ids cycle 1..100; the handler comes from the factory, then the host builds the client side.
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, getInventory(), this);
        // A null handler returns empty without the spectator message the real player sends.
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        // Where the real player sends an open-screen packet to its client, this hands the handler
        // to Host.
        Host.openScreen(this, handler, factory);
        return OptionalInt.of(screenHandlerSyncId);
    }

    @Override
    public void method_7346() {
        boolean open = field_7512 != null;
        super.method_7346();
        if (open) Host.closeScreen(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null) {
            if (!field_7512.method_7597(this)) method_7346();
            else field_7512.method_7623();
        }
    }
}
