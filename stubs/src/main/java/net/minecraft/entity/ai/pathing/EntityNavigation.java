// Stand-in for Minecraft's EntityNavigation (net.minecraft.entity.ai.pathing.EntityNavigation): walks a mob in a straight line to a target.
package net.minecraft.entity.ai.pathing;

import net.minecraft.class_243;
import net.minecraft.entity.mob.MobEntity;

public class EntityNavigation {
    protected final MobEntity entity;
    private class_243 target;
    private double speed;

    public EntityNavigation(MobEntity entity) { this.entity = entity; }

    // Moves speed blocks per tick toward (x, y, z) until it gets there.
    public boolean method_6337(double x, double y, double z, double speed) {
        if (speed <= 0) return false;
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() { target = null; }

    public void tick() {
        if (target == null) return;
        class_243 delta = target.method_1020(entity.method_19538());
        double dist = delta.method_1033();
        if (dist > 1.0E-4) {
            float yaw = (float) Math.toDegrees(Math.atan2(-delta.field_1352, delta.field_1350));
            entity.setYaw(yaw);
            entity.field_6283 = yaw;
        }
        if (dist <= speed) {
            entity.setPosition(target);
            target = null;
        } else {
            entity.setPosition(entity.method_19538().method_1019(delta.method_1021(speed / dist)));
        }
    }
}
