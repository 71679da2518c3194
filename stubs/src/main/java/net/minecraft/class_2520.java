// Stand-in for Minecraft's NbtElement (net.minecraft.nbt.NbtElement): one NBT tag with its binary type id and payload writer.
package net.minecraft;

import java.io.*;

public interface class_2520 {
    byte getType();
    void write(DataOutput out) throws IOException;
    class_2520 copy();
}
