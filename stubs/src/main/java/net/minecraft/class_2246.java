// Stand-in for Minecraft's Blocks (net.minecraft.block.Blocks): the few vanilla blocks the stand-in world knows.
package net.minecraft;

import java.util.function.Function;
import net.minecraft.block.ChestBlock;
import net.minecraft.block.PlantBlock;
import net.minecraft.block.SpawnerBlock;
import net.minecraft.state.property.IntProperty;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", class_2248::new, settings().air());
    /**
     * Unlike vanilla stone's strength(1.5, 6), this one-argument call also makes blast resistance
     * 1.5.
     */
    static final class_2248 STONE = register("stone", class_2248::new, settings().method_9632(1.5f));
    static final class_2248 DIRT = register("dirt", class_2248::new, settings().method_9632(0.5f));
    static final class_2248 GRASS_BLOCK = register("grass_block", class_2248::new, settings().method_9632(0.6f));
    public static final class_2248 field_10362 = register("farmland", class_2344::new, settings().method_9632(0.6f));
    static final class_2248 WATER = register("water", class_2404::new, settings().method_9634().replaceable().method_9632(100f));
    /**
     * plant() omits random ticking, which vanilla crop and stem settings include.
     */
    public static final class_2248 field_10293 = register("wheat", class_2302::new, plant());
    public static final class_2248 field_10341 = register("beetroots", s -> new class_2302(s) {
        @Override public IntProperty getAgeProperty() { return class_2741.AGE_3; }
    }, plant());
    public static final class_2248 field_10247 = register("potatoes", class_2302::new, plant());
    public static final class_2248 field_10609 = register("carrots", class_2302::new, plant());
    /**
     * Stems and nether wart are plain PlantBlocks without age here, not vanilla's stem and nether
     * wart classes.
     */
    public static final class_2248 field_46287 = register("melon_stem", PlantBlock::new, plant());
    public static final class_2248 field_46286 = register("pumpkin_stem", PlantBlock::new, plant());
    public static final class_2248 field_9974 = register("nether_wart", PlantBlock::new, plant());
    static final class_2248 CHEST = register("chest", s -> new ChestBlock(s, () -> class_2591.CHEST), settings().method_9632(2.5f).method_22488());
    static final class_2248 BARREL = register("barrel", s -> new ChestBlock(s, () -> class_2591.BARREL), settings().method_9632(2.5f));
    static final class_2248 SPAWNER = register("spawner", SpawnerBlock::new, settings().method_9632(5f).method_22488());

    private class_2246() {}

    private static class_4970.class_2251 settings() { return class_4970.class_2251.method_9637(); }
    private static class_4970.class_2251 plant() { return settings().method_9634().method_9618(); }
    private static class_2248 register(String id, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41175, key, factory.apply(settings.method_63500(key)));
    }
}
