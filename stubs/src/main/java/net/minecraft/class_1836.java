// Stand-in for Minecraft's TooltipType (net.minecraft.item.tooltip.TooltipType): basic or advanced tooltips.
package net.minecraft;

public interface class_1836 {
    class_1836 BASIC = () -> false;
    class_1836 ADVANCED = () -> true;

    boolean isAdvanced();
}
