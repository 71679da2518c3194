// Stand-in for Minecraft's AbstractBlock (net.minecraft.block.AbstractBlock): block settings and the overridable block behaviour.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * Unlike Minecraft's AbstractBlock, these settings keep only collision, replaceability, air and
 * the registry key. Strength, sounds, luminance, non-opaque and instant-break calls return the
 * builder unchanged, and the replace check reads only replaceability, never the held item.
 */
public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();

    // Decoding builds the block from default settings; nothing is written.
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_265.fullCube(); }
    protected class_265 getCollisionShape(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_265.empty();
    }
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction,
                                     class_2338 neighborPos, class_2680 neighborState, class_5819 random) { return state; }
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {}
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }
    public boolean method_9522(class_2680 state, class_2680 adjacent, class_2350 direction) { return false; }
    public boolean method_9616(class_2680 state, class_1750 context) { return state.method_45474(); }
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }

    public static class class_2251 {
        boolean collidable = true, replaceable, air;
        class_5321<class_2248> key;

        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_9632(float strength) { return this; }
        public class_2251 method_9626(class_2498 sounds) { return this; }
        public class_2251 method_9634() { collidable = false; return this; }
        public class_2251 method_22488() { return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> light) { return this; }
        public class_2251 method_9618() { return this; }
        public class_2251 method_63500(class_5321<class_2248> key) { this.key = key; return this; }
        public class_2251 replaceable() { replaceable = true; return this; }
        public class_2251 air() { air = true; return replaceable().method_9634(); }
    }
}
