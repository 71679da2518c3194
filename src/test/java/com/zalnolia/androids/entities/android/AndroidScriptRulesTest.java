/*
 * Covers script rules for androids: how thenables returned from tick are awaited, how the log is
 * trimmed, how stored property values meet a new script's declared variables, power drain while a
 * tick promise is pending, and what Seeder and ContainerExtractor refuse. The helpers spawn,
 * running, ticksUntil, place and spawnX come from AndroidScriptTest.
 */
package com.zalnolia.androids.entities.android;

import static com.zalnolia.androids.TestGame.*;
import static com.zalnolia.androids.entities.android.AndroidScriptTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.entities.android.scripting.AndroidProperty;
import com.zalnolia.androids.entities.android.util.ContainerExtractor;
import com.zalnolia.androids.entities.android.util.Seeder;
import java.util.List;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AndroidScriptRulesTest {
    @BeforeAll static void start() { TestGame.start(); }

    @Test
    void anyThenableIsAwaitedThroughThenAndItsRejectionIsLogged() {
        AndroidEntity android = spawn();
        // The first result, {then: 5}, has a then that is not a function, so it counts as a plain
        // value and t2 comes one tick later. The second result's then settles after sleep(3), so
        // t3 comes 4 ticks later. At n == 3 it fails with 'no', which is logged as an error, and
        // t4 still follows 4 ticks on.
        running(android, "let n = 0; function tick(){ n++; print('t' + n); return n == 1 ? {then: 5}"
                + " : {then(ok, fail){ sleep(3).then(() => n == 2 ? ok() : fail('no')); }}; }");
        assertEquals(1, ticksUntil(android, "t1"));
        assertEquals(1, ticksUntil(android, "t2"));
        assertEquals(4, ticksUntil(android, "t3"));
        assertEquals(4, ticksUntil(android, "t4"));
        assertTrue(android.getLog().matches("t1\nt2\nt3\n\\[ERROR] Error in JS async tick\\(\\), completed: java.lang.RuntimeException: .*\nt4\n"), android.getLog());
        android.setOn(false);
    }

    @Test
    void theLogKeepsItsLast1024Characters() {
        AndroidEntity android = spawn();
        // The log holds 1020 x's plus a newline, then "0123456789" and a newline: 1032 characters.
        // Keeping the last 1024 drops 8, leaving 1012 x's.
        android.logMessage("x".repeat(1020));
        android.logMessage("0123456789");
        assertEquals("x".repeat(1012) + "\n0123456789\n", android.getLog());
    }

    @Test
    void storedValuesOverrideScriptDefaultsAndStoredIdsTheScriptDropsStayUnused() throws Exception {
        AndroidEntity android = spawn();
        // The first chip stores a = 5 and c = 2. The second chip declares a and b, so a keeps its
        // stored 5 over the default 1, and b takes its default 7. c keeps 2 but is marked unused.
        // An id no script ever declared throws.
        android.method_35199().method_5447(6, scriptChip("Self.exposeVar('a', 'A', 1, 'int'); Self.exposeVar('c', 'C', 0, 'int');"));
        android.applyProperty("a", 5);
        android.applyProperty("c", 2);
        android.method_35199().method_5447(6, scriptChip("Self.exposeVar('a', 'A', 1, 'int'); Self.exposeVar('b', 'B', 7, 'int');"));
        List<AndroidProperty> props = android.getProperties();
        assertEquals(List.of("a", "b", "c"), props.stream().map(p -> p.id).toList());
        assertEquals(List.of(5, 7, 2), props.stream().map(p -> p.value).toList());
        assertEquals(List.of(false, false, true), props.stream().map(p -> p.unused).toList());
        assertThrows(Exception.class, () -> android.applyProperty("d", 1));
    }

    @Test
    void aPendingTickPromisePausesTheDrain() {
        AndroidEntity android = spawn();
        // The tick awaits a 100-tick sleep. After 90 ticks the battery in slot 11 still reports
        // 100 stored.
        running(android, "async function tick(){ await sleep(100); }");
        tick(90);
        assertEquals(100, ModItems.BATTERY_0.getStoredEnergy(android.method_35199().method_5438(11)));
    }

    @Test
    void seederAndContainerExtractorRefuseWhatTheyCannotDo() {
        AndroidEntity android = spawn();
        int x = spawnX;
        // Four seeds are placed in slot 7. The grass spot is left as the world has it, "planted"
        // has a block on top, and "free" is open above. Every call must refuse: an unknown id, and
        // an item the android doesn't hold, fail even at the free spot. Nothing appears above free
        // and all four seeds remain.
        android.method_35199().method_5447(7, new class_1799(class_1802.field_8317, 4));
        class_2338 grass = new class_2338(x + 1, 63, 8), planted = new class_2338(x + 2, 63, 8), free = new class_2338(x + 3, 63, 8);
        world().method_8652(planted, class_2246.field_10362.method_9564(), 3);
        world().method_8652(planted.method_10084(), class_2246.field_10293.method_9564(), 3);
        world().method_8652(free, class_2246.field_10362.method_9564(), 3);
        assertFalse(Seeder.plantSeedById(android, world(), grass, "minecraft:wheat_seeds"));
        assertFalse(Seeder.plantFirstMatchingSeed(android, world(), grass));
        assertFalse(Seeder.plantSeedById(android, world(), planted, "minecraft:wheat_seeds"));
        assertFalse(Seeder.plantFirstMatchingSeed(android, world(), planted));
        assertFalse(Seeder.plantSeedById(android, world(), free, "minecraft:nothing"));
        assertFalse(Seeder.plantSeedById(android, world(), free, "minecraft:carrot"));
        assertTrue(world().method_8320(free.method_10084()).method_26215());
        assertEquals(4, android.method_35199().method_5438(7).method_7947());

        class_2338 chest = place(class_1802.field_8106, new class_2338(x - 1, 63, 8));
        // Each call takes nothing in turn: from an empty chest, for an unknown id, for a count of
        // 0, and from a position that isn't the chest. The chest still holds its 3 apples at the
        // end.
        assertEquals(0, ContainerExtractor.takeFromContainerToEntity(android, world(), chest, "minecraft:apple", 5));
        ((class_1263) world().method_8321(chest)).method_5447(0, new class_1799(class_1802.field_8279, 3));
        assertEquals(0, ContainerExtractor.takeFromContainerToEntity(android, world(), chest, "minecraft:nothing", 5));
        assertEquals(0, ContainerExtractor.takeFromContainerToEntity(android, world(), chest, "minecraft:apple", 0));
        assertEquals(0, ContainerExtractor.takeFromContainerToEntity(android, world(), grass, "minecraft:apple", 5));
        assertEquals(3, ((class_1263) world().method_8321(chest)).method_5438(0).method_7947());
    }
}
