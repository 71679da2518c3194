// Stand-in for Minecraft's InventoryOwner (net.minecraft.entity.InventoryOwner): an entity with its own inventory.
package net.minecraft;

public interface class_6067 {
    class_1277 method_35199();
}
