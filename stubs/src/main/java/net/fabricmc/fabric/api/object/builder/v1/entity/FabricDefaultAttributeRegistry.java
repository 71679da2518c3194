// Stand-in for Fabric API's FabricDefaultAttributeRegistry: puts an entity type's default attributes into DefaultAttributeRegistry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.entity.attribute.DefaultAttributeContainer;
import net.minecraft.entity.attribute.DefaultAttributeRegistry;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {}

    public static void register(class_1299<? extends class_1309> type, DefaultAttributeContainer.Builder builder) {
        DefaultAttributeRegistry.put(type, builder.build());
    }
}
