// Stand-in for Minecraft's NbtString (net.minecraft.nbt.NbtString): string tag (type 8).
package net.minecraft.nbt;

import java.io.*;
import net.minecraft.class_2520;

public record NbtString(String value) implements class_2520 {
    public static NbtString of(String value) { return new NbtString(value); }
    public byte getType() { return 8; }
    public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    public class_2520 copy() { return this; }
    @Override public String toString() { return quote(value); }
    /**
     * Always uses double quotes, unlike Minecraft, which may pick single quotes.
     */
    public static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
