// Stand-in for Minecraft's RegistryWrapper (net.minecraft.registry.RegistryWrapper): registry access handed to codecs (global registries here).
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225 {
    interface class_7874 {
        class_7874 INSTANCE = new class_7874() {};

        default <T> DynamicOps<T> method_57093(DynamicOps<T> ops) { return ops; }
    }
}
