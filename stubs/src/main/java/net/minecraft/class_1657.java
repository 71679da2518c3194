// Stand-in for Minecraft's PlayerEntity (net.minecraft.entity.player.PlayerEntity): inventory, open screen handler, chat messages and interactions.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final List<class_2561> messages = new ArrayList<>();
    private boolean creative;
    public class_1703 field_7512;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    public class_1661 getInventory() { return inventory; }

    @Override
    public class_2561 method_5477() { return hasCustomName() ? getCustomName() : class_2561.method_43470(name); }

    @Override
    public float getStandingEyeHeight() { return 1.62f; }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    // Host: every message sent with method_7353, oldest first.
    public List<class_2561> getMessages() { return Collections.unmodifiableList(messages); }

    // Only a server player opens screens.
    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    // Closes the open handler (PlayerEntity.closeHandledScreen).
    public void method_7346() {
        class_1703 handler = field_7512;
        // Cleared to null here; Minecraft's PlayerEntity sets its own inventory handler back
        // instead.
        field_7512 = null;
        if (handler != null) handler.method_7595(this);
    }

    public void method_7259(net.minecraft.stat.Stat<?> stat) {}

    /**
     * Always true here; Minecraft's PlayerEntity first checks whether its abilities allow changing
     * the world.
     */
    public boolean method_7343(class_2338 pos, class_2350 side, class_1799 stack) { return true; }

    public boolean method_68878() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    @Override
    public class_1799 method_6118(class_1304 slot) { return inventory.method_5438(inventory.slotOf(slot)); }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) { inventory.method_5447(inventory.slotOf(slot), stack); }

    // Host: right-click on an entity: the entity's own interaction first, then the held item's useOnEntity on living targets.
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.interact(this, hand);
        if (result.isAccepted()) return result;
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            int count = stack.method_7947();
            result = stack.method_7909().method_7847(stack, this, living, hand);
            if (creative) stack.method_7939(count);
            if (result.isAccepted()) {
                if (stack.method_7960()) method_6122(hand, class_1799.field_8037);
                return result;
            }
        }
        return class_1269.field_5811;
    }

    @Override
    protected void method_16078(class_3218 world) {
        // No keepInventory check here; Minecraft keeps the player's items when that game rule is
        // on.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.removeStack(i);
            if (!stack.method_7960()) dropStack(stack);
        }
    }
}
