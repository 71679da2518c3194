// Stand-in for Minecraft's RegistryKeys (net.minecraft.registry.RegistryKeys): the keys naming each registry.
package net.minecraft;

/**
 * Only three registry keys are defined here.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60656("item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(class_2960.method_60656("block"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry(class_2960.method_60656("entity_type"));

    private class_7924() {}
}
