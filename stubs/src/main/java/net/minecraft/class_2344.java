// Stand-in for Minecraft's FarmlandBlock (net.minecraft.block.FarmlandBlock): tilled soil that crops grow on.
package net.minecraft;

public class class_2344 extends class_2248 {
    public class_2344(class_4970.class_2251 settings) { super(settings); }

    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return method_9541(0, 0, 0, 16, 15, 16); }
}
