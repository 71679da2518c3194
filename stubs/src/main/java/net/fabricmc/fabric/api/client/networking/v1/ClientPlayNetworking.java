// Stand-in for Fabric API's ClientPlayNetworking: in-process delivery from the one client to the one server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.stand.Host;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().isRegistered(type.id()))
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.id() + "\" for S2C");
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    // Sends toward the server: encoded and decoded with the C2S codec, received on the server queue as Host.player().
    public static void send(class_8710 payload) {
        class_8710 decoded = PayloadTypeRegistry.playC2S().transfer(payload);
        class_3222 player = Host.player();
        Host.server().execute(() -> ServerPlayNetworking.receive(player, decoded));
    }

    // Host: runs the client receiver for an already decoded payload (called on the client queue).
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_8710 payload) {
        PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479().id());
        if (handler == null) { System.err.println("[fabric] no client receiver for " + payload.method_56479().id()); return; }
        class_310 client = Host.client();
        handler.receive(payload, (Context) () -> client);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }
}
