// Stand-in for Minecraft's Explosion (net.minecraft.world.explosion.Explosion): an explosion entities may be immune to.
package net.minecraft;

public interface class_1927 {
}
