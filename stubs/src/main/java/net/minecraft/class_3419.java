// Stand-in for Minecraft's SoundCategory (net.minecraft.sound.SoundCategory): the volume group a sound plays in.
package net.minecraft;

public enum class_3419 {
    MASTER, field_15248, NEUTRAL, HOSTILE, PLAYERS, field_61058
}
