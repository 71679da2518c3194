// Stand-in for Minecraft's EntityAttributes (net.minecraft.entity.attribute.EntityAttributes): the attributes src reads.
package net.minecraft;

import net.minecraft.entity.attribute.EntityAttribute;

public final class class_5134 {
    private class_5134() {}

    public static final EntityAttribute field_23716 = new EntityAttribute("attribute.name.max_health", 20.0);
    public static final EntityAttribute field_23719 = new EntityAttribute("attribute.name.movement_speed", 0.7);
}
