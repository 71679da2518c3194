// Stand-in for Minecraft's ModelTransformationMode / ItemDisplayContext (net.minecraft.item.ModelTransformationMode): where an item is shown.
package net.minecraft;

public enum class_811 { field_4316, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND }
