// Stand-in for Minecraft's Stats (net.minecraft.stat.Stats): the statistic kinds the mod counts.
package net.minecraft;

import net.minecraft.stat.StatType;

public final class class_3468 {
    public static final StatType<class_1792> field_15372 = new StatType<>("used");

    private class_3468() {}
}
