// Stand-in for Minecraft's ArmorMaterials (net.minecraft.item.equipment.ArmorMaterials): the armor materials items are made of.
package net.minecraft;

public enum class_1740 {
    field_7892, DIAMOND
}
