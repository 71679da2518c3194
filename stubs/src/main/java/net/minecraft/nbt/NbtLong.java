// Stand-in for Minecraft's NbtLong (net.minecraft.nbt.NbtLong): long tag (type 4).
package net.minecraft.nbt;

public final class NbtLong extends AbstractNbtNumber {
    private NbtLong(long value) { super(value, 4); }
    public static NbtLong of(long value) { return new NbtLong(value); }
}
