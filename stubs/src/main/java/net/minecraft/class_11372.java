// Stand-in for Minecraft's WriteView (1.21.6 save-data writer): typed puts, codec values and list appenders under string keys.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_11372 {
    void method_71465(String key, int value);
    void method_71466(String key, long value);
    void method_71472(String key, boolean value);
    void putString(String key, String value);
    void putFloat(String key, float value);
    void putDouble(String key, double value);
    <T> void method_71468(String key, Codec<T> codec, T value);
    <T> class_11373<T> method_71467(String key, Codec<T> codec);
    class_11372 get(String key);

    interface class_11373<T> {
        void method_71484(T value);
    }
}
