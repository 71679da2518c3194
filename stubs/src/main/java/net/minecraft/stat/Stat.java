// Stand-in for Minecraft's Stat (net.minecraft.stat.Stat): one counted statistic (a stat type and its value).
package net.minecraft.stat;

public record Stat<T>(StatType<T> type, T value) {
    @Override public String toString() { return type + ":" + value; }
}
