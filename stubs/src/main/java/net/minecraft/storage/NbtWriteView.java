// Stand-in for Minecraft's NbtWriteView (net.minecraft.storage.NbtWriteView): a WriteView filling an NbtCompound.
package net.minecraft.storage;

import com.mojang.serialization.Codec;
import net.minecraft.*;
import net.minecraft.nbt.*;

public final class NbtWriteView implements class_11372 {
    private final class_2487 nbt;

    private NbtWriteView(class_2487 nbt) { this.nbt = nbt; }
    /**
     * Minecraft's create takes an error reporter and registry lookup; this stub takes neither and
     * prints encode failures to standard error.
     */
    public static NbtWriteView create() { return new NbtWriteView(new class_2487()); }
    public class_2487 getNbt() { return nbt; }

    public void method_71465(String key, int value) { nbt.method_10569(key, value); }
    public void method_71466(String key, long value) { nbt.putLong(key, value); }
    public void method_71472(String key, boolean value) { nbt.putBoolean(key, value); }
    public void putString(String key, String value) { nbt.putString(key, value); }
    public void putFloat(String key, float value) { nbt.method_10566(key, NbtFloat.of(value)); }
    public void putDouble(String key, double value) { nbt.method_10566(key, NbtDouble.of(value)); }

    // A value that fails to encode is reported and left out.
    public <T> void method_71468(String key, Codec<T> codec, T value) {
        codec.encodeStart(class_2509.field_11560, value)
                .resultOrPartial(e -> System.err.println("Failed to save '" + key + "': " + e))
                .ifPresent(v -> nbt.method_10566(key, v));
    }

    public <T> class_11373<T> method_71467(String key, Codec<T> codec) {
        class_2499 list = new class_2499();
        nbt.method_10566(key, list);
        return value -> codec.encodeStart(class_2509.field_11560, value)
                .resultOrPartial(e -> System.err.println("Failed to save an entry of '" + key + "': " + e))
                .ifPresent(list::add);
    }

    public class_11372 get(String key) {
        class_2487 child = new class_2487();
        nbt.method_10566(key, child);
        return new NbtWriteView(child);
    }
}
