// Stand-in for Minecraft's NbtDouble (net.minecraft.nbt.NbtDouble): double tag (type 6).
package net.minecraft.nbt;

public final class NbtDouble extends AbstractNbtNumber {
    private NbtDouble(double value) { super(value, 6); }
    public static NbtDouble of(double value) { return new NbtDouble(value); }
}
