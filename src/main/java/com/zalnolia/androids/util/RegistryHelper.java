/*
 * Registers items, blocks, entity types and block-item pairs, creating each registry key first so
 * the key can go onto the settings before the factory builds the object. Most overloads fill in
 * defaults and end in registerItem(String, ItemFactory) or the three-argument registerBlock.
 * registerBlockWithItem registers the block first, then an item under the same name whose factory
 * receives that block. Items and blocks always use the "androids" namespace, while registerEntity
 * takes its namespace from the caller.
 */
package com.zalnolia.androids.util;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class RegistryHelper {
    public static class_1792 registerItem(String name) {
        // The plain constructor is the factory, so the item gets fresh settings that carry only
        // its key.
        return registerItem(name, class_1792::new);
    }

    @FunctionalInterface
    public interface ItemFactory<T extends class_1792> {
        T create(class_1792.class_1793 settings);
    }

    /**
     * The key is set on the settings before the factory runs, so the item is built already
     * carrying its id.
     */
    public static <T extends class_1792> T registerItem(String name, ItemFactory<T> factory) {
        var key = class_5321.method_29179(
                class_7924.field_41197,
                class_2960.method_60655("androids", name)
        );
        return class_2378.method_39197(
                class_7923.field_41178,
                key,
                factory.create(new class_1792.class_1793().method_63686(key))
        );
    }

    /**
     * Keeps the caller's base settings and supplies only the plain constructor as the factory.
     */
    public static class_2248 registerBlock(String name, class_4970.class_2251 base) {
        return registerBlock(name, class_2248::new, base);
    }

    /**
     * Goes through registerBlock(name, factory), which adds fresh default settings from
     * class_4970.class_2251.method_9637().
     */
    public static class_2248 registerBlock(String name) { return registerBlock(name, class_2248::new); }

    @FunctionalInterface
    public interface BlockFactory<T extends class_2248> {
        T create(class_4970.class_2251 settings);
    }

    /**
     * The key is built from the caller's namespace and id. The builder receives it through
     * method_5905, and the result is registered under that same key.
     */
    public static <T extends class_1297> class_1299<T> registerEntity(String namespace, String id,
                                                                      class_1299.class_1300<T> type) {
        class_5321<class_1299<?>> registryKey =
                class_5321.method_29179(class_7924.field_41266,
                        class_2960.method_60655(namespace, id));
        return class_2378.method_39197(
                class_7923.field_41177, registryKey,
                type.method_5905(registryKey));
    }

    public static <T extends class_2248> T registerBlock(String name, BlockFactory<T> factory) {
        return registerBlock(name, factory, class_4970.class_2251.method_9637());
    }

    /**
     * Like registerItem, the key is applied to the settings, here through method_63500, before the
     * factory builds the block.
     */
    public static <T extends class_2248> T registerBlock(String name, BlockFactory<T> factory, class_4970.class_2251 base) {
        var key = class_5321.method_29179(
                class_7924.field_41254,
                class_2960.method_60655("androids", name)
        );
        return class_2378.method_39197(
                class_7923.field_41175,
                key,
                factory.create(base.method_63500(key))
        );
    }

    public static class_3545<class_2248, class_1747> registerBlockWithItem(String name) {
        return registerBlockWithItem(name, class_4970.class_2251.method_9637());
    }

    public static class_3545<class_2248, class_1747> registerBlockWithItem(String name, class_4970.class_2251 base) {
        return registerBlockWithItem(name, class_2248::new, base);
    }

    @FunctionalInterface
    public interface BlockItemFactory<T extends class_2248, U extends class_1747> {
        U create(class_1792.class_1793 settings, T block);
    }

    public static <T extends class_2248> class_3545<T, class_1747> registerBlockWithItem(String name, BlockFactory<T> factory) {
        return registerBlockWithItem(name, factory, class_4970.class_2251.method_9637());
    }

    public static <T extends class_2248> class_3545<T, class_1747> registerBlockWithItem(String name, BlockFactory<T> factory, class_4970.class_2251 base) {
        // The default item factory builds new class_1747(block, settings), so the caller only has
        // to choose the block.
        return registerBlockWithItem(name, factory, base, (settings, block) -> new class_1747(block, settings));
    }

    public static <T extends class_2248, U extends class_1747> class_3545<T, U> registerBlockWithItem(String name, BlockFactory<T> blockFactory, BlockItemFactory<T, U> itemFactory) {
        return registerBlockWithItem(name, blockFactory, class_4970.class_2251.method_9637(), itemFactory);
    }

    public static <T extends class_2248, U extends class_1747> class_3545<T, U> registerBlockWithItem(String name, BlockFactory<T> blockFactory, class_4970.class_2251 base, BlockItemFactory<T, U> itemFactory) {
        // The block must exist before the item lambda captures it. Both are keyed by the same id
        // in their own registries, so "lamp" gives a block and an item both at androids:lamp.
        var block = registerBlock(name, blockFactory, base);
        // The item factory runs inside registerItem with settings that already carry the key, and
        // the pair holds the block first and the item second.
        return new class_3545<>(block, registerItem(name, settings -> itemFactory.create(settings, block)));
    }
}
