// Stand-in for Minecraft's FacingBlock (net.minecraft.block.FacingBlock): blocks facing any of the six directions.
package net.minecraft;

public abstract class class_2318 extends class_2248 {
    public static final class_2754<class_2350> field_10927 = class_2741.FACING;

    protected class_2318(class_4970.class_2251 settings) { super(settings); }
}
