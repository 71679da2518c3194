// Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random): a random number source (nothing draws from it here).
package net.minecraft;

public class class_5819 {
    private class_5819() {}

    public static class_5819 create() { return new class_5819(); }
}
