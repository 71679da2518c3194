// Stand-in for Minecraft's SoundEvent (net.minecraft.sound.SoundEvent): a named sound.
package net.minecraft.sound;

import net.minecraft.class_2960;

public record SoundEvent(class_2960 id) {
    public static SoundEvent of(class_2960 id) { return new SoundEvent(id); }

    @Override public String toString() { return "SoundEvent[" + id + "]"; }
}
