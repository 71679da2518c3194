// Stand-in for Minecraft's ReadView (1.21.6 save-data reader): typed gets with defaults, codec values and typed lists.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_11368 {
    int method_71424(String key, int def);
    long method_71425(String key, long def);
    boolean method_71433(String key, boolean def);
    String getString(String key, String def);
    float getFloat(String key, float def);
    double getDouble(String key, double def);
    <T> Optional<T> method_71426(String key, Codec<T> codec);
    <T> Optional<class_11369<T>> method_71435(String key, Codec<T> codec);
    <T> class_11369<T> method_71437(String key, Codec<T> codec);
    class_11368 getReadView(String key);

    interface class_11369<T> extends Iterable<T> {
        Stream<T> method_71456();
    }
}
