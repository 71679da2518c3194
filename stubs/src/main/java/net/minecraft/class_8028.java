// Stand-in for Minecraft's NavigationDirection (net.minecraft.client.gui.navigation.NavigationDirection).
package net.minecraft;

public enum class_8028 { field_41827 }
