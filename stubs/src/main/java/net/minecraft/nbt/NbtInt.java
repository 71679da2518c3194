// Stand-in for Minecraft's NbtInt (net.minecraft.nbt.NbtInt): int tag (type 3).
package net.minecraft.nbt;

public final class NbtInt extends AbstractNbtNumber {
    private NbtInt(int value) { super(value, 3); }
    public static NbtInt of(int value) { return new NbtInt(value); }
}
