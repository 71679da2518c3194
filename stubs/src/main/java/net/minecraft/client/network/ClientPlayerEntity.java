// Stand-in for Minecraft's ClientPlayerEntity (net.minecraft.client.network.ClientPlayerEntity): the client's own player object (not in the world's entity list).
package net.minecraft.client.network;

import net.fabricmc.loader.stand.Host;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class ClientPlayerEntity extends class_1657 {
    public ClientPlayerEntity(class_1937 world, String name) { super(world, name); }

    // Closing on the client asks the server to close its handler; the client handler is just dropped.
    @Override
    public void method_7346() {
        field_7512 = null;
        Host.server().execute(() -> Host.player().method_7346());
    }
}
