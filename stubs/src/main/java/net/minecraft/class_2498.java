// Stand-in for Minecraft's BlockSoundGroup (net.minecraft.sound.BlockSoundGroup): the material sound set of a block.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11533 = new class_2498();

    private class_2498() {}
}
