// Stand-in for Minecraft's ScheduledTickView (net.minecraft.world.tick.ScheduledTickView): where block ticks are scheduled (unused here).
package net.minecraft;

public interface class_10225 {
}
