// Stand-in for Minecraft's EquipmentSlot (net.minecraft.entity.EquipmentSlot): hands and armor slots with their indices.
package net.minecraft;

public enum class_1304 {
    field_6173(0), field_6166(1), field_6172(2), field_6174(3), field_6169(4), field_6171(5);

    private final int index;

    class_1304(int index) { this.index = index; }

    public int method_63622() { return index; }
}
