// Stand-in for Minecraft's Selectable (net.minecraft.client.gui.Selectable): an element narration can select.
package net.minecraft;

public interface class_6379 {
    default boolean method_37303() { return true; }
}
