// Stand-in for Minecraft's NbtByte (net.minecraft.nbt.NbtByte): byte tag (type 1).
package net.minecraft.nbt;

public final class NbtByte extends AbstractNbtNumber {
    private NbtByte(byte value) { super(value, 1); }
    public static NbtByte of(byte value) { return new NbtByte(value); }
}
