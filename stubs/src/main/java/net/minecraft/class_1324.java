// Stand-in for Minecraft's EntityAttributeInstance (net.minecraft.entity.attribute.EntityAttributeInstance): an attribute's base value.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(double baseValue) { this.baseValue = baseValue; }

    public double getBaseValue() { return baseValue; }

    public void method_6192(double value) { this.baseValue = value; }

    // No modifiers exist in the stand-in, so the value is the base value.
    public double method_6194() { return baseValue; }
}
