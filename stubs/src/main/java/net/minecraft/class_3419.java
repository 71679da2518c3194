// Stand-in for Minecraft's SoundCategory (net.minecraft.sound.SoundCategory): the volume group a sound plays in.
package net.minecraft;

public enum class_3419 {
    field_15248, field_61058
}
