// Stand-in for Fabric API's PayloadTypeRegistry: payload id -> packet codec per direction; payloads really go through bytes.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry("C2S"), S2C = new PayloadTypeRegistry("S2C");
    private final String side;
    private final Map<class_2960, class_9139<? super class_9129, ?>> codecs = new LinkedHashMap<>();

    private PayloadTypeRegistry(String side) { this.side = side; }

    public static PayloadTypeRegistry playC2S() { return C2S; }
    public static PayloadTypeRegistry playS2C() { return S2C; }

    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.containsKey(id.id())) throw new IllegalArgumentException("Packet type " + id.id() + " is already registered for " + side + "!");
        codecs.put(id.id(), codec);
    }

    // Host: ids registered in this direction, in registration order.
    public synchronized List<class_2960> registeredIds() { return new ArrayList<>(codecs.keySet()); }

    public synchronized boolean isRegistered(class_2960 id) { return codecs.containsKey(id); }

    // Host: encodes the payload with its registered codec into a RegistryByteBuf and decodes a new one from the bytes.
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transfer(T payload) {
        class_2960 id = payload.method_56479().id();
        class_9139<? super class_9129, T> codec;
        synchronized (this) { codec = (class_9139<? super class_9129, T>) codecs.get(id); }
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered for " + side);
        class_9129 buf = new class_9129();
        try {
            codec.encode(buf, payload);
            T back = codec.decode(buf);
            if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " unread bytes");
            return back;
        } finally {
            buf.release();
        }
    }
}
