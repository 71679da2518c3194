// Stand-in for Minecraft's EquipmentSlot (net.minecraft.entity.EquipmentSlot): hands and armor slots with their indices.
package net.minecraft;

public enum class_1304 {
    field_6173(0, true), field_6166(1, false), field_6172(2, false), field_6174(3, false), field_6169(4, false), field_6171(5, true);

    private final int index;
    private final boolean hand;

    class_1304(int index, boolean hand) { this.index = index; this.hand = hand; }

    public int method_63622() { return index; }

    // Host: whether this is MAINHAND or OFFHAND.
    public boolean isHand() { return hand; }
}
