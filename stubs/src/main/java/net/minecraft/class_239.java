// Stand-in for Minecraft's HitResult (net.minecraft.util.hit.HitResult): where a ray ended and what it hit.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) { this.pos = pos; }

    public abstract class_240 method_17783();

    public enum class_240 { MISS, field_1332 }
}
