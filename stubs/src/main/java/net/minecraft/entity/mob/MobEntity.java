// Stand-in for Minecraft's MobEntity (net.minecraft.entity.mob.MobEntity): navigation, loot pickup and right-click interaction.
package net.minecraft.entity.mob;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.entity.ai.pathing.EntityNavigation;
import net.minecraft.entity.attribute.DefaultAttributeContainer;

public abstract class MobEntity extends class_1309 {
    private final EntityNavigation navigation;
    private boolean canPickUpLoot;

    protected MobEntity(class_1299<? extends MobEntity> type, class_1937 world) {
        super(type, world);
        this.navigation = new EntityNavigation(this);
    }

    public static DefaultAttributeContainer.Builder method_26828() { return createLivingAttributes(); }

    public EntityNavigation method_5942() { return navigation; }

    public void method_5952(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }

    public boolean method_5939(class_1799 stack) { return true; }

    // Default loot: the stack goes into an empty main hand.
    protected void method_5949(class_3218 world, class_1542 item) {
        // Only an empty main hand is filled here, and the whole item entity is always removed;
        // Minecraft instead picks the best equipment slot, may swap out a worse item and takes
        // only what fits.
        if (!method_6047().method_7960()) return;
        method_5673(class_1304.field_6173, item.method_6983().method_7972());
        item.method_31472();
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public class_1269 interact(class_1657 player, class_1268 hand) {
        return method_5805() ? method_5992(player, hand) : class_1269.field_5811;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (isRemoved()) return;
        navigation.tick();
        // This stub skips Minecraft's mob-griefing game rule check before picking up loot.
        if (canPickUpLoot && method_5805() && method_37908() instanceof class_3218 world) {
            for (class_1542 item : world.method_8390(class_1542.class, method_5829().method_1009(1.0, 0.0, 1.0),
                    e -> !e.isRemoved() && !e.method_6983().method_7960() && !e.method_6977() && method_5939(e.method_6983()))) {
                if (!item.isRemoved()) method_5949(world, item);
            }
        }
    }
}
