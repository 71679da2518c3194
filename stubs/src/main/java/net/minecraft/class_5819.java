// Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random): a random number source.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    private class_5819(java.util.Random random) { this.random = random; }

    public static class_5819 create() { return new class_5819(new java.util.Random()); }
    public static class_5819 create(long seed) { return new class_5819(new java.util.Random(seed)); }

    public int nextInt() { return random.nextInt(); }
    public int nextInt(int bound) { return random.nextInt(bound); }
    public float nextFloat() { return random.nextFloat(); }
    public double nextDouble() { return random.nextDouble(); }
    public boolean nextBoolean() { return random.nextBoolean(); }
}
