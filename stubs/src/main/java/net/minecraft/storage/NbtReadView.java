// Stand-in for Minecraft's NbtReadView (net.minecraft.storage.NbtReadView): a ReadView over an NbtCompound; bad data reads as absent.
package net.minecraft.storage;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.*;

public final class NbtReadView implements class_11368 {
    private final class_2487 nbt;

    private NbtReadView(class_2487 nbt) { this.nbt = nbt; }
    /**
     * Minecraft's create also takes an error reporter and registry lookup; this stub takes only
     * the compound and prints decode failures to standard error.
     */
    public static NbtReadView create(class_2487 nbt) { return new NbtReadView(nbt); }

    public int method_71424(String key, int def) { return nbt.method_68083(key, def); }
    public long method_71425(String key, long def) { return nbt.getLong(key, def); }
    public boolean method_71433(String key, boolean def) { return nbt.getBoolean(key, def); }
    public String getString(String key, String def) { return nbt.getString(key, def); }
    public float getFloat(String key, float def) { return (float) nbt.getDouble(key, def); }
    public double getDouble(String key, double def) { return nbt.getDouble(key, def); }

    private static <T> Optional<T> parse(String what, Codec<T> codec, class_2520 el) {
        var r = codec.parse(class_2509.field_11560, el);
        r.error().ifPresent(e -> System.err.println("Failed to read " + what + ": " + e.message()));
        return r.result();
    }

    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        class_2520 el = nbt.method_10580(key);
        return el == null ? Optional.empty() : parse("'" + key + "'", codec, el);
    }

    public <T> Optional<class_11369<T>> method_71435(String key, Codec<T> codec) {
        return nbt.method_10580(key) instanceof class_2499 ? Optional.of(method_71437(key, codec)) : Optional.empty();
    }

    // Entries that fail to decode are skipped.
    public <T> class_11369<T> method_71437(String key, Codec<T> codec) {
        List<T> out = new ArrayList<>();
        for (class_2520 el : nbt.method_68569(key)) parse("an entry of '" + key + "'", codec, el).ifPresent(out::add);
        return new class_11369<>() {
            public Iterator<T> iterator() { return out.iterator(); }
            public Stream<T> method_71456() { return out.stream(); }
        };
    }

    public class_11368 getReadView(String key) { return new NbtReadView(nbt.method_68568(key)); }
}
