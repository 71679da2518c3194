// Stand-in for Minecraft's SoundManager (net.minecraft.client.sound.SoundManager): keeps the ids of the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<String> played = new ArrayList<>();

    public void play(String soundId) { played.add(soundId); }
}
