// Stand-in for Minecraft's Registries (net.minecraft.registry.Registries): the game's registries.
package net.minecraft;

/**
 * Only seven of Minecraft's registries exist in this stub.
 */
public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254, () -> class_2246.field_10124, () -> touch(class_2246.field_10124));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197, () -> class_1802.field_8162, () -> touch(class_1802.field_8162));
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266, null, null);
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type", () -> touch(class_2591.CHEST));
    public static final class_2378<class_3917<?>> field_41187 = create("menu", null);
    public static final class_2378<class_1761> field_44687 = create("creative_mode_tab", null);
    public static final class_2378<class_9331<?>> field_49658 = create("data_component_type", () -> touch(class_9334.field_49631));

    private class_7923() {}

    private static <T> class_2378<T> create(String id, Runnable bootstrap) {
        return new class_2378<>(class_5321.ofRegistry(class_2960.method_60656(id)), null, bootstrap);
    }
    private static void touch(Object o) {}
}
