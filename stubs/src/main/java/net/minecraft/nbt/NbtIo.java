// Stand-in for Minecraft's NbtIo (net.minecraft.nbt.NbtIo): binary NBT (type byte + payload, no root name) to and from Data streams.
package net.minecraft.nbt;

import java.io.*;
import net.minecraft.*;

public final class NbtIo {
    private NbtIo() {}

    public static void write(class_2520 nbt, DataOutput out) throws IOException {
        out.writeByte(nbt.getType());
        nbt.write(out);
    }

    public static class_2520 read(DataInput in) throws IOException { return read(in.readByte(), in, 0); }

    private static class_2520 read(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT nested too deeply");
        switch (type) {
            case 0: return NbtEnd.INSTANCE;
            case 1: return NbtByte.of(in.readByte());
            case 3: return NbtInt.of(in.readInt());
            case 4: return NbtLong.of(in.readLong());
            case 5: return NbtFloat.of(in.readFloat());
            case 6: return NbtDouble.of(in.readDouble());
            case 8: return NbtString.of(in.readUTF());
            case 9: {
                byte t = in.readByte();
                int n = in.readInt();
                if (n < 0 || (t == 0 && n > 0)) throw new IOException("Bad NBT list header");
                class_2499 l = new class_2499();
                for (int i = 0; i < n; i++) {
                    class_2520 e = read(t, in, depth + 1);
                    // a compound holding one "" entry is a wrapped element of a mixed list
                    l.add(e instanceof class_2487 c && c.method_10546() == 1 && c.method_10545("") ? c.method_10580("") : e);
                }
                return l;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    c.method_10566(key, read(t, in, depth + 1));
                }
                return c;
            }
            // Short and array tag types throw here, unlike Minecraft, which reads all tag types.
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
