// Stand-in for Minecraft's EquipmentType (net.minecraft.item.equipment.EquipmentType): armor piece kinds and their slots.
package net.minecraft;

public enum class_8051 {
    field_41934(class_1304.field_6169), CHESTPLATE(class_1304.field_6174);

    private final class_1304 slot;

    class_8051(class_1304 slot) { this.slot = slot; }

    public class_1304 getEquipmentSlot() { return slot; }
}
