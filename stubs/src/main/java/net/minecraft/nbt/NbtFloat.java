// Stand-in for Minecraft's NbtFloat (net.minecraft.nbt.NbtFloat): float tag (type 5).
package net.minecraft.nbt;

public final class NbtFloat extends AbstractNbtNumber {
    private NbtFloat(float value) { super(value, 5); }
    public static NbtFloat of(float value) { return new NbtFloat(value); }
}
