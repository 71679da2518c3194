// Stand-in for Minecraft's Formatting (net.minecraft.util.Formatting): named text colours.
package net.minecraft;

public enum class_124 {
    field_1080("gray"), field_1075("aqua");

    private final String name;

    class_124(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
