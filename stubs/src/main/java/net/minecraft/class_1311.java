// Stand-in for Minecraft's SpawnGroup (net.minecraft.entity.SpawnGroup): the spawn group src gives its entity type.
package net.minecraft;

public enum class_1311 {
    field_17715
}
