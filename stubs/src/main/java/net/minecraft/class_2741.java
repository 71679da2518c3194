// Stand-in for Minecraft's Properties (net.minecraft.state.property.Properties): shared block-state properties.
package net.minecraft;

import net.minecraft.state.property.IntProperty;

/**
 * Only six of Minecraft's shared block-state properties are defined here.
 */
public final class class_2741 {
    public static final class_2754<class_2350> field_12481 = class_2754.of("facing", class_2350.class, class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2754<class_2350> FACING = class_2754.of("facing", class_2350.class);
    public static final class_2754<class_2756> field_12533 = class_2754.of("half", class_2756.class);
    public static final IntProperty AGE_3 = IntProperty.of("age", 0, 3);
    public static final IntProperty AGE_7 = IntProperty.of("age", 0, 7);
    public static final IntProperty LEVEL_15 = IntProperty.of("level", 0, 15);

    private class_2741() {}
}
