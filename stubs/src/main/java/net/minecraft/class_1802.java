// Stand-in for Minecraft's Items (net.minecraft.item.Items): the few vanilla items the stand-in world knows.
package net.minecraft;

import java.util.function.Function;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", class_1792::new);
    public static final class_1792 field_8106 = block("chest", class_2246.CHEST);
    public static final class_1792 field_16307 = block("barrel", class_2246.BARREL);
    public static final class_1792 field_8317 = block("wheat_seeds", class_2246.field_10293);
    public static final class_1792 field_8309 = block("beetroot_seeds", class_2246.field_10341);
    public static final class_1792 field_8567 = block("potato", class_2246.field_10247);
    public static final class_1792 field_8179 = block("carrot", class_2246.field_10609);
    public static final class_1792 field_46250 = block("melon_seeds", class_2246.field_46287);
    public static final class_1792 field_46249 = block("pumpkin_seeds", class_2246.field_46286);
    public static final class_1792 field_8790 = block("nether_wart", class_2246.field_9974);
    /**
     * Apple, potato and carrot carry no food component in this stub, unlike Minecraft, where all
     * three can be eaten.
     */
    public static final class_1792 field_8279 = register("apple", class_1792::new);
    public static final class_1792 field_8407 = register("paper", class_1792::new);
    public static final class_1792 field_8805 = register("diamond_helmet", s -> new class_1792(s.method_66332(class_1740.DIAMOND, class_8051.field_41934)));
    public static final class_1792 field_8058 = register("diamond_chestplate", s -> new class_1792(s.method_66332(class_1740.DIAMOND, class_8051.CHESTPLATE)));
    public static final class_1792 field_8802 = register("diamond_sword", s -> new class_1792(s.method_7889(1).method_57349(class_9334.field_50077, new class_9424())));
    public static final class_1792 field_8377 = register("diamond_pickaxe", s -> new class_1792(s.method_7889(1).method_57349(class_9334.field_50077, new class_9424())));

    static {
        class_2246.field_10124.item = field_8162;
        block("stone", class_2246.STONE);
        block("dirt", class_2246.DIRT);
        block("grass_block", class_2246.GRASS_BLOCK);
        block("farmland", class_2246.field_10362);
        block("spawner", class_2246.SPAWNER);
    }

    private class_1802() {}

    private static class_1792 block(String id, class_2248 block) { return register(id, s -> new class_1747(block, s)); }
    private static class_1792 register(String id, Function<class_1792.class_1793, class_1792> factory) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(new class_1792.class_1793().method_63686(key)));
    }
}
