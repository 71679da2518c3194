// Stand-in for Minecraft's StringIdentifiable (net.minecraft.util.StringIdentifiable): a value with a lower-case save name.
package net.minecraft.util;

public interface StringIdentifiable {
    String asString();
}
