// Stand-in for Minecraft's DoubleBlockHalf (net.minecraft.block.enums.DoubleBlockHalf): upper or lower half of a two-block block.
package net.minecraft;

import net.minecraft.util.StringIdentifiable;

public enum class_2756 implements StringIdentifiable {
    field_12609("upper"), field_12607("lower");

    private final String name;

    class_2756(String name) { this.name = name; }

    @Override public String asString() { return name; }
    @Override public String toString() { return name; }
}
