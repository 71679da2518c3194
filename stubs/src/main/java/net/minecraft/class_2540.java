// Stand-in for Minecraft's PacketByteBuf (net.minecraft.network.PacketByteBuf): a growable heap netty ByteBuf with NBT helpers.
package net.minecraft;

import io.netty.buffer.*;
import java.io.*;
import net.minecraft.nbt.*;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    // Network NBT: type byte then payload; null is written as the end tag.
    public static void writeNbt(ByteBuf buf, class_2520 nbt) {
        try { NbtIo.write(nbt == null ? NbtEnd.INSTANCE : nbt, new ByteBufOutputStream(buf)); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public static class_2520 readNbt(ByteBuf buf) {
        try { return NbtIo.read(new ByteBufInputStream(buf)); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public class_2540 method_10794(class_2520 nbt) { writeNbt(this, nbt); return this; }
    // Null when the end tag was written.
    public class_2487 method_10798() {
        class_2520 e = readNbt(this);
        if (e instanceof class_2487 c) return c;
        if (e == NbtEnd.INSTANCE) return null;
        throw new IllegalStateException("Expected a compound tag, got " + e);
    }
}
