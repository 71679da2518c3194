// Stand-in for Fabric API's ServerPlayNetworking: in-process delivery between the one server and the one client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.stand.Host;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().isRegistered(type.id()))
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.id() + "\" for C2S");
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    // Sends toward the client: encoded and decoded with the S2C codec, received on the client queue.
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 decoded = PayloadTypeRegistry.playS2C().transfer(payload);
        Host.client().execute(() -> ClientPlayNetworking.receive(decoded));
    }

    // Host: runs the server receiver for an already decoded payload (called on the server queue).
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_3222 player, class_8710 payload) {
        PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479().id());
        if (handler == null) { System.err.println("[fabric] no server receiver for " + payload.method_56479().id()); return; }
        handler.receive(payload, new Ctx(player));
    }

    private record Ctx(class_3222 player) implements Context {}

    public interface Context {
        class_3222 player();
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }
}
