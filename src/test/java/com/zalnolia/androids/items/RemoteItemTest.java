/*
 * Drives the remote item through TestGame's world and player. android() spawns an android and
 * optionally powers it. Each test interacts with entities while holding the remote, then uses the
 * remote on a block. It then checks the stack's components, the player's newest message and the
 * android's method_23317() after some ticks. The first test covers a capture and a command that
 * succeeds; the second covers refused links and a command to an unpowered android.
 */
package com.zalnolia.androids.items;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.ModEntities;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.entities.android.AndroidEntity;
import net.fabricmc.loader.stand.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.zalnolia.androids.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

class RemoteItemTest {
    @BeforeAll static void start() { TestGame.start(); }

    /**
     * When powered, a fully charged BATTERY_2 goes into index 11 of method_35199() before
     * setOn(true); unpowered androids get neither.
     */
    static AndroidEntity android(double x, boolean powered) {
        AndroidEntity android = ModEntities.ANDROID.create(world());
        android.setPosition(x, 64, 0);
        world().method_8649(android);
        if (powered) {
            android.method_35199().method_5447(11, ModItems.BATTERY_2.createFullyCharged());
            android.setOn(true);
        }
        return android;
    }

    /**
     * Fails with IndexOutOfBoundsException if the player has no messages yet, because get(-1) is
     * out of range.
     */
    static String lastMessage() {
        List<class_2561> messages = player().getMessages();
        return messages.get(messages.size() - 1).getString();
    }

    @Test void capturedAndroidWalksToTheClickedBlock() {
        AndroidEntity android = android(0.5, true);
        assertTrue(android.isOn());
        hold(ModItems.REMOTE);
        assertTrue(player().interact(android, class_1268.field_5808).isAccepted());
        class_1799 remote = player().method_6047();
        assertEquals(android.method_5667(), remote.method_58694(ModComponents.REMOTE_ENTITY_ID));
        assertEquals(List.of("on"), remote.method_58694(class_9334.field_49637).strings());
        assertEquals("Captured: " + android.method_5477().getString(), lastMessage());

        // The use itself clears both components, before any tick. method_23317() starts at 0.5 and
        // is checked only after 40 ticks.
        useOn(new class_2338(5, 63, 0), class_2350.field_11036);
        assertFalse(player().method_6047().method_57826(ModComponents.REMOTE_ENTITY_ID));
        assertFalse(player().method_6047().method_57826(class_9334.field_49637));
        tick(40);
        assertEquals(5, android.method_23317(), 1e-6);
    }

    @Test void remoteRefusesLinkedStackPlayersAndOfflineAndroids() {
        AndroidEntity offline = android(10.5, false), other = android(12.5, false);
        hold(ModItems.REMOTE);
        class_3222 bob = new class_3222(Host.server(), world(), "Bob");
        assertFalse(player().interact((class_1297) bob, class_1268.field_5808).isAccepted());
        assertFalse(player().method_6047().method_57826(ModComponents.REMOTE_ENTITY_ID));

        // Linking does not need power, so the unpowered android is stored. A second interact on
        // the linked stack is then refused and keeps the first link.
        player().interact(offline, class_1268.field_5808);
        assertFalse(player().interact(other, class_1268.field_5808).isAccepted());
        assertEquals(offline.method_5667(), player().method_6047().method_58694(ModComponents.REMOTE_ENTITY_ID));

        // The online check happens on use. It reports the message but still clears the link, and
        // method_23317() stays at 10.5.
        useOn(new class_2338(15, 63, 0), class_2350.field_11036);
        assertEquals("The android is not online", lastMessage());
        assertFalse(player().method_6047().method_57826(ModComponents.REMOTE_ENTITY_ID));
        tick(20);
        assertEquals(10.5, offline.method_23317(), 1e-6);
    }
}
