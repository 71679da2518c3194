// Stand-in for Minecraft's PathAwareEntity (net.minecraft.entity.mob.PathAwareEntity): a mob that walks by navigation.
package net.minecraft;

import net.minecraft.entity.mob.MobEntity;

public abstract class class_1314 extends MobEntity {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }
}
