// Stand-in for Minecraft's AbstractNbtNumber (net.minecraft.nbt.AbstractNbtNumber): common base of the numeric tags.
package net.minecraft.nbt;

import java.io.*;
import net.minecraft.class_2520;

public abstract class AbstractNbtNumber implements class_2520 {
    private final Number value;
    private final byte type;

    AbstractNbtNumber(Number value, int type) { this.value = value; this.type = (byte) type; }
    public Number numberValue() { return value; }
    public int intValue() { return value.intValue(); }
    public long longValue() { return value.longValue(); }
    public double doubleValue() { return value.doubleValue(); }
    public byte getType() { return type; }
    public void write(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }
    public class_2520 copy() { return this; }
    @Override public boolean equals(Object o) { return o instanceof AbstractNbtNumber n && n.type == type && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return value + new String[] {"", "b", "s", "", "L", "f", "d"}[type]; }
}
