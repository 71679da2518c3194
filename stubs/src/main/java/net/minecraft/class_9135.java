// Stand-in for Minecraft's PacketCodecs (net.minecraft.network.codec.PacketCodecs): the basic packet codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/**
 * Codec-backed values go through plain NbtOps here, without the registry-aware ops that Minecraft
 * wraps around them.
 */
public interface class_9135 {
    class_9139<ByteBuf, Boolean> BOOL = class_9139.method_56438((v, b) -> b.writeBoolean(v), ByteBuf::readBoolean);
    class_9139<ByteBuf, Long> field_54505 = class_9139.method_56438((v, b) -> b.writeLong(v), ByteBuf::readLong);

    // 7 bits a byte, low group first, high bit = more bytes follow.
    class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56438((v, b) -> {
        int i = v;
        for (; (i & ~0x7F) != 0; i >>>= 7) b.writeByte(i & 0x7F | 0x80);
        b.writeByte(i);
    }, b -> {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too long");
            byte x = b.readByte();
            v |= (x & 0x7F) << shift;
            if ((x & 0x80) == 0) return v;
        }
    });

    // VarInt byte length, then UTF-8 bytes; at most 32767 chars.
    class_9139<ByteBuf, String> field_48554 = class_9139.method_56438((s, b) -> {
        if (s.length() > 32767) throw new IllegalStateException("String too long: " + s.length() + " chars");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        field_48550.encode(b, bytes.length);
        b.writeBytes(bytes);
    }, b -> {
        int n = field_48550.decode(b);
        if (n < 0 || n > 32767 * 3 || n > b.readableBytes()) throw new IllegalStateException("Bad string length " + n);
        String s = b.toString(b.readerIndex(), n, StandardCharsets.UTF_8);
        b.skipBytes(n);
        if (s.length() > 32767) throw new IllegalStateException("String too long: " + s.length() + " chars");
        return s;
    });

    // The value goes through NbtOps and binary NBT.
    static <T> class_9139<class_9129, T> method_56896(Codec<T> codec) {
        return class_9139.method_56438((v, b) -> class_2540.writeNbt(b, codec.encodeStart(class_2509.field_11560, v).getOrThrow()),
                b -> codec.parse(class_2509.field_11560, class_2540.readNbt(b)).getOrThrow());
    }
}
