/*
 * Checks fixed android rules: stats for each material, the limits of item pickup, which items each
 * screen slot accepts, and when the back slot gives the back tab its slots. It uses
 * AndroidFlowTest's helpers and runs in the same test game.
 */
package com.zalnolia.androids.entities.android;

import static com.zalnolia.androids.TestGame.*;
import static com.zalnolia.androids.entities.android.AndroidFlowTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zalnolia.androids.ModEntities;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.client.screen.android.AndroidInventoryHandledScreen;
import com.zalnolia.androids.entities.android.slots.ArmorUtils;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AndroidRulesTest {
    @BeforeAll static void start() { TestGame.start(); }

    @AfterEach void close() {
        if (client().field_1755 != null) client().field_1755.method_25419();
        tick(1);
    }

    @Test
    void eachMaterialSetsItsHealthSpeedAndFireImmunity() {
        // Each row holds a material, its maximum health (which must also be the starting health),
        // its speed and its fire immunity. Setting the material on a freshly created android has
        // to bring its current health up to the new maximum.
        Object[][] table = {{AndroidMaterial.WOOD, 5f, 0.45, false}, {AndroidMaterial.STONE, 10f, 0.4, false},
                {AndroidMaterial.COPPER, 20f, 0.5, false}, {AndroidMaterial.IRON, 25f, 0.5, false},
                {AndroidMaterial.GOLD, 30f, 0.5, false}, {AndroidMaterial.DIAMOND, 35f, 0.5, false},
                {AndroidMaterial.OBSIDIAN, 35f, 0.45, true}, {AndroidMaterial.NETHERITE, 45f, 0.5, true}};
        for (Object[] row : table) {
            AndroidEntity a = ModEntities.ANDROID.create(world());
            a.setMaterial((AndroidMaterial) row[0]);
            assertEquals(row[1], a.getMaxHealth(), row[0].toString());
            assertEquals(row[1], a.getHealth(), row[0].toString());
            assertEquals(row[2], a.getMoveSpeed(), row[0].toString());
            assertEquals(row[3], a.method_5753(), row[0].toString());
        }
    }

    @Test
    void pickupMergesIntoEqualStacksOfTheItemSlotsAndLeavesTheRestOnTheGround() {
        AndroidEntity a = spawnOn(AndroidMaterial.COPPER, new class_2338(0, 63, 20));
        class_1263 inv = a.method_35199();
        // The hand (slot 0) and slots 7 to 10 are filled with full stacks of another item, so the
        // only room for apples is the 4 left in slot 5. Of the 10 dropped apples, 4 fill it to 64
        // and 6 stay on the ground. The listed empty slots stay empty even though they have space.
        inv.method_5447(0, new class_1799(class_1802.field_8407, 64));
        inv.method_5447(5, new class_1799(class_1802.field_8279, 60));
        for (int slot : new int[]{7, 8, 9, 10}) inv.method_5447(slot, new class_1799(class_1802.field_8407, 64));
        class_1542 item = drop(a, new class_1799(class_1802.field_8279, 10));
        tick(4);
        assertEquals(64, inv.method_5438(5).method_7947());
        assertFalse(item.isRemoved());
        assertEquals(6, item.method_6983().method_7947());
        for (int slot : new int[]{1, 2, 3, 4, 6, 11, 12, 13, 14}) assertTrue(inv.method_5438(slot).method_7960(), "slot " + slot);
    }

    // Puts the stack on the cursor from a player slot and clicks the android screen's slot; true if it went in.
    static boolean places(AndroidInventoryHandledScreen screen, class_1799 stack, int slot) {
        // Player slot 9 shows as handler slot 0. Afterwards the slot and the cursor are both
        // emptied, so a stack refused by the slot doesn't ride into the next call.
        player().getInventory().method_5447(9, stack);
        tick(1);
        click(screen, 0);
        click(screen, slot);
        class_1735 s = player().field_7512.field_7761.get(slot);
        boolean placed = s.method_7681();
        s.inventory.method_5447(s.getIndex(), class_1799.field_8037);
        player().field_7512.method_34254(class_1799.field_8037);
        return placed;
    }

    @Test
    void armorUtilsAndEachSlotRefuseWhatIsNotTheirs() {
        class_1799 helmet = new class_1799(class_1802.field_8805), chest = new class_1799(class_1802.field_8058);
        assertTrue(ArmorUtils.isArmor(helmet) && ArmorUtils.isArmor(chest));
        // Neither a sword nor an empty stack counts as armor. The chest piece matches only its own
        // slot type, and the helmet matches neither type tested.
        assertFalse(ArmorUtils.isArmor(new class_1799(class_1802.field_8802)) || ArmorUtils.isArmor(class_1799.field_8037));
        assertTrue(ArmorUtils.isArmorOfType(chest, class_1304.field_6174));
        assertFalse(ArmorUtils.isArmorOfType(helmet, class_1304.field_6174) || ArmorUtils.isArmorOfType(helmet, class_1304.field_6173));

        AndroidInventoryHandledScreen screen = openAndroidScreen(spawnOn(AndroidMaterial.COPPER, new class_2338(0, 63, 30)));
        // Slots: 36 helmet, 37 chestplate, 40 main hand, 41 off hand, 42 chip, 43 general, 47 battery.
        Object[][] table = {{class_1802.field_8805, 36, 37, 40, 42, 43}, {class_1802.field_8058, 37, 36, 47},
                {class_1802.field_8802, 40, 36, 42}, {class_1802.field_8377, 40}, {class_1802.field_8279, 43, 40, 42, 47},
                {ModItems.CHIP, 42, 43, 36}, {ModItems.CABLE, 41, 42, 43}, {ModItems.BATTERY_0, 47}};
        for (Object[] row : table) {
            assertTrue(places(screen, new class_1799((class_1792) row[0]), (int) row[1]), row[0] + " into " + row[1]);
            for (int i = 2; i < row.length; i++)
                assertFalse(places(screen, new class_1799((class_1792) row[0]), (int) row[i]), row[0] + " into " + row[i]);
        }
    }

    @Test
    void onlyAChestOrBarrelInSlot3GivesTheBackTabItsSlots() {
        AndroidEntity a = spawnOn(AndroidMaterial.COPPER, new class_2338(0, 63, 40));
        a.method_35199().method_5447(3, new class_1799(class_1802.field_16307));
        AndroidInventoryScreenHandler h = openAndroidScreen(a).handler;
        // Tab 0 has 51 slots: the player's 36 plus the android's 15. A barrel on the back adds 36
        // back-tab slots, for 87 in all. Any other item in slot 3 adds none, leaving 51.
        assertEquals(List.of(51, 36, 0), List.of(h.getSlotsForTab(0).size(), h.getSlotsForTab(1).size(), h.getSlotsForTab(2).size()));
        assertEquals(87, h.field_7761.size());
        close();
        a.method_35199().method_5447(3, new class_1799(class_1802.field_8407));
        h = openAndroidScreen(a).handler;
        assertEquals(List.of(51, 0), List.of(h.getSlotsForTab(0).size(), h.getSlotsForTab(1).size()));
        assertEquals(51, h.field_7761.size());
    }
}
