// Stand-in for Minecraft's Formatting (net.minecraft.util.Formatting): named text colours.
package net.minecraft;

public enum class_124 {
    field_1080("gray", 0xAAAAAA), field_1075("aqua", 0x55FFFF);

    private final String name;
    private final int color;

    class_124(String name, int color) { this.name = name; this.color = color; }

    public Integer getColorValue() { return color; }
    public String getName() { return name; }
    @Override public String toString() { return name; }
}
