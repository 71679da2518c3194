// Stand-in for Minecraft's DimensionType (net.minecraft.world.dimension.DimensionType): the dimension properties src reads.
package net.minecraft.world.dimension;

public record DimensionType(boolean comp_642) {
}
