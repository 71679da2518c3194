// Stand-in for Minecraft's TooltipDisplayComponent: whether a stack's tooltip is shown.
package net.minecraft;

public record class_10712(boolean hideTooltip) {
    public static final class_10712 DEFAULT = new class_10712(false);
}
