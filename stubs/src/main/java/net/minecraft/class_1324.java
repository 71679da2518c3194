// Stand-in for Minecraft's EntityAttributeInstance (net.minecraft.entity.attribute.EntityAttributeInstance): an attribute's base value.
package net.minecraft;

import net.minecraft.entity.attribute.EntityAttribute;

public class class_1324 {
    private final EntityAttribute attribute;
    private double baseValue;

    public class_1324(EntityAttribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public EntityAttribute getAttribute() { return attribute; }

    public double getBaseValue() { return baseValue; }

    public void method_6192(double value) { this.baseValue = value; }

    // No modifiers exist in the stand-in, so the value is the base value.
    public double method_6194() { return baseValue; }
}
