// Stand-in for Minecraft's NbtEnd (net.minecraft.nbt.NbtEnd): the empty tag (type 0).
package net.minecraft.nbt;

import java.io.DataOutput;
import net.minecraft.class_2520;

public final class NbtEnd implements class_2520 {
    public static final NbtEnd INSTANCE = new NbtEnd();

    private NbtEnd() {}
    public byte getType() { return 0; }
    public void write(DataOutput out) {}
    public class_2520 copy() { return this; }
    @Override public String toString() { return "END"; }
}
