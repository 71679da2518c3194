// Stand-in for Minecraft's Spawner (net.minecraft.block.entity.Spawner): something whose spawned entity type can be set.
package net.minecraft;

public interface class_8959 {
    void method_46408(class_1299<?> type, class_5819 random);
}
