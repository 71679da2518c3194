package com.zalnolia.androids;

import com.zalnolia.androids.client.screen.android.AndroidInventoryHandledScreen;
import com.zalnolia.androids.components.ChipItemScriptComponent;
import com.zalnolia.androids.entities.android.AndroidEntity;

import net.fabricmc.loader.stand.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/**
 * Starts the mod in the stand-in host exactly as the start command does (once per test JVM) and
 * drives the one player the way the game does.
 */
public final class TestGame {
    private TestGame() {}

    public static void start() {
        try {
            Host.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class_3218 world() { return Host.world(); }
    public static class_3222 player() { return Host.player(); }
    public static class_310 client() { return Host.client(); }

    public static void tick(int ticks) {
        Host.tick(ticks);
    }

    /** Puts the stack in the player's selected hotbar slot. */
    public static class_1799 hold(class_1799 stack) {
        player().getInventory().method_5447(player().getInventory().getSelectedSlot(), stack);
        return stack;
    }

    public static class_1799 hold(class_1935 item) {
        return hold(new class_1799(item));
    }

    /** A main-hand right click on a face of the block at pos, as the game's interaction manager runs it. */
    public static class_1269 useOn(class_2338 pos, class_2350 side) {
        class_3965 hit = new class_3965(class_243.method_24953(pos), side, pos, false);
        return player().interactionManager.interactBlock(player(), world(), player().method_5998(class_1268.field_5808), class_1268.field_5808, hit);
    }

    /** Uses an android spawner on the top face of ground as a player does; returns the android it spawned. */
    public static AndroidEntity spawnAndroid(class_1799 spawner, class_2338 ground) {
        hold(spawner);
        useOn(ground, class_2350.field_11036);
        AndroidEntity newest = null;
        for (var e : world().iterateEntities()) {
            if (e instanceof AndroidEntity a && (newest == null || a.method_5628() > newest.method_5628())) newest = a;
        }
        if (newest == null) throw new AssertionError("no android spawned");
        return newest;
    }

    /** A scriptable chip holding the script, written the way the computer writes chips. */
    public static class_1799 scriptChip(String script) {
        class_1799 chip = new class_1799(ModItems.CHIP);
        chip.method_57379(ModComponents.SCRIPTABLE_CHIP_SCRIPT, new ChipItemScriptComponent(script, 1, ChipItemScriptComponent.sha256Hex(script)));
        return chip;
    }

    /** Uses the android with an empty hand and returns the screen the client opened for it. */
    public static AndroidInventoryHandledScreen openAndroidScreen(AndroidEntity android) {
        hold(class_1799.field_8037);
        player().interact(android, class_1268.field_5808);
        tick(1);
        return (AndroidInventoryHandledScreen) client().field_1755;
    }

    /** Places the item as a block on top of the block at ground; returns where it went. */
    public static class_2338 place(class_1935 item, class_2338 ground) {
        hold(item);
        useOn(ground, class_2350.field_11036);
        return ground.method_10084();
    }
}
