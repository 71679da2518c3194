// Stand-in for Minecraft's TooltipSubmenuHandler (net.minecraft.client.gui.tooltip.TooltipSubmenuHandler).
package net.minecraft;

public interface class_9930 {
    boolean method_61974(class_1735 slot);
    void method_61978(class_1735 slot);
}
