// Stand-in for Minecraft's ScreenHandlerType (net.minecraft.screen.ScreenHandlerType): builds a screen handler of one kind.
package net.minecraft;

import net.minecraft.resource.featuretoggle.FeatureSet;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory, FeatureSet requiredFeatures) { this.factory = factory; }

    // Host: a handler of this type for the client side.
    public T create(int syncId, class_1661 playerInventory) { return factory.create(syncId, playerInventory); }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
