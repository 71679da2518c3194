// Stand-in for Minecraft's CropBlock (net.minecraft.block.CropBlock): a farmland plant with an age that is mature at its maximum.
package net.minecraft;

import java.util.Collections;
import net.minecraft.block.PlantBlock;
import net.minecraft.state.property.IntProperty;

public class class_2302 extends PlantBlock {
    public static final IntProperty AGE = class_2741.AGE_7;

    public class_2302(class_4970.class_2251 settings) { super(settings); }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(getAgeProperty()); }
    public IntProperty getAgeProperty() { return AGE; }
    public int getMaxAge() { return Collections.max(getAgeProperty().getValues()); }
    public int getAge(class_2680 state) { return state.method_11654(getAgeProperty()); }
    public class_2680 withAge(int age) { return method_9564().method_11657(getAgeProperty(), age); }
    public boolean method_9825(class_2680 state) { return getAge(state) >= getMaxAge(); }

    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Beetroots (max age 3) get heights 2, 6.67, 11.33 and 16 sixteenths here, not vanilla's
        // 2, 4, 6 and 8.
        return method_9541(0, 0, 0, 16, 2 + 14.0 * getAge(state) / getMaxAge(), 16);
    }
}
