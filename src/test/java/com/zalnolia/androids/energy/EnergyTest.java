/*
 * Exercises batteries, solar panels and chargepads in the running TestGame. Panels fill in
 * daylight and push energy out of their sides, chargepads take energy and pass it to batteries in
 * an android standing on them, and batteries keep their charge on the stack. Energy is read
 * through EnergyStorage views from the block entities, with commits and aborts done in Fabric
 * transfer transactions. Blocks go at separate x positions along z 0, and each test sets the time
 * of day it needs, since that decides whether a panel produces.
 */
package com.zalnolia.androids.energy;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.blocks.chargepad.ChargepadBlock;
import com.zalnolia.androids.blocks.chargepad.ChargepadBlockEntity;
import com.zalnolia.androids.blocks.solar.SolarPanelBlockEntity;
import com.zalnolia.androids.client.screen.widgets.VerticalProgressBar;
import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidMaterial;
import com.zalnolia.androids.items.BatteryItem;
import com.zalnolia.androids.screen.solar.SolarPanelScreenHandler;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.base.SimpleEnergyItem;

class EnergyTest {
    static final class_2350 UP = class_2350.field_11036, DOWN = class_2350.field_11033;

    @BeforeAll static void start() { TestGame.start(); }

    static class_3218 w() { return TestGame.world(); }

    static class_2338 at(int x, int y) { return new class_2338(x, y, 0); }

    /**
     * The panel answers with a different storage per side: its top only takes and its sides only
     * give, as the transfer tests check.
     */
    static EnergyStorage panel(class_2338 p, class_2350 side) { return ((SolarPanelBlockEntity) w().method_8321(p)).getEnergyStorage(side); }

    /**
     * p must be the pad's lower cell, because the upper cell has no block entity.
     */
    static EnergyStorage pad(class_2338 p) { return ((ChargepadBlockEntity) w().method_8321(p)).externalEnergyView; }

    static long stored(class_1799 s) { return ((BatteryItem) s.method_7909()).getStoredEnergy(s); }

    static class_1799 battery(BatteryItem item, long energy) {
        // Starts from an empty charged stack and sets the given charge on it.
        class_1799 s = item.createEmptyCharged();
        item.setStoredEnergy(s, energy);
        return s;
    }

    static class_2338 placePad(class_2338 ground) { return TestGame.place(ModBlocks.CHARGEPAD.method_15442(), ground); }

    static class_2338 placePanel(class_2338 ground) { return TestGame.place(ModBlocks.SOLAR_PANEL.method_15442(), ground); }

    static void commitInsert(EnergyStorage s, long amount) {
        // Each call gets its own outer transaction and commits it, so the accepted amount stays.
        try (Transaction t = Transaction.openOuter()) { s.insert(amount, t); t.commit(); }
    }

    // The spawner used on the pad stands a new android in the pad's lower cell.
    static AndroidEntity androidOn(class_2338 pad) {
        return TestGame.spawnAndroid(ModItems.ANDROID_SPAWNER.create(AndroidMaterial.IRON), pad);
    }

    static String tooltip(class_1799 s) {
        List<class_2561> lines = new ArrayList<>();
        // Collects the item's tooltip lines and returns the first, which carries the charge text.
        s.method_7909().method_67187(s, class_1792.class_9635.DEFAULT, class_10712.DEFAULT, lines::add, class_1836.BASIC);
        return lines.get(0).getString();
    }

    // The tab's empty and full stack per tier; bar, tooltip and tryUseEnergy on the stack's charge.
    @Test void batteriesFromTheCreativeTabCarryTheirChargeOnTheStack() {
        class_1761 tab = class_7923.field_44687.method_63535(class_2960.method_60655("androids", "default_item_group"));
        // The item group holds eight batteries: the four tiers empty at indexes 0 to 3, then the
        // same tiers full at 4 to 7.
        List<class_1799> bats = tab.getDisplayStacks().stream().filter(s -> s.method_7909() instanceof BatteryItem).toList();
        BatteryItem[] tiers = {ModItems.BATTERY_0, ModItems.BATTERY_1, ModItems.BATTERY_2, ModItems.BATTERY_3};
        assertEquals(8, bats.size());
        for (int i = 0; i < 4; i++) {
            assertSame(tiers[i], bats.get(i).method_7909());
            assertEquals(0, stored(bats.get(i)));
            assertSame(tiers[i], bats.get(i + 4).method_7909());
            assertEquals(tiers[i].capacity, stored(bats.get(i + 4)));
        }
        assertEquals("100,000,000 E / 100,000,000 E (100%)", tooltip(bats.get(7)));

        class_1799 s = bats.get(2).method_7972();
        // 250 of 1,000 is 25% and bar step 3. tryUseEnergy refuses 251, more than stored, without
        // using anything, then takes 50. That leaves 200, which a copy of the stack keeps.
        ModItems.BATTERY_2.setStoredEnergy(s, 250);
        assertEquals("250 E / 1,000 E (25%)", tooltip(s));
        assertTrue(ModItems.BATTERY_2.method_31567(s));
        assertEquals(3, ModItems.BATTERY_2.method_31569(s));
        assertFalse(ModItems.BATTERY_2.tryUseEnergy(s, 251));
        assertTrue(ModItems.BATTERY_2.tryUseEnergy(s, 50));
        class_1799 copy = s.method_7972();
        assertEquals(200L, copy.method_58694(SimpleEnergyItem.ENERGY_COMPONENT));
        assertEquals("200 E / 1,000 E (20%)", tooltip(copy));
    }

    // Day and rain give one unit a tick, night and a roof none; the screen shows it; cap, save/load; pushes out of the sides only.
    @Test void solarPanelChargesInDaylightShowsItAndPushesOutOfItsSides() {
        w().setTimeOfDay(6000);
        class_2338 p = placePanel(at(30, 63));
        // Using the panel opens its screen on the client. Ten day ticks at one unit each give 10.
        TestGame.useOn(p, UP);
        TestGame.tick(10);
        EnergyStorage e = panel(p, DOWN);
        assertEquals(10, e.getAmount());
        SolarPanelScreenHandler shown = (SolarPanelScreenHandler) TestGame.client().field_1724.field_7512;
        assertEquals(10, shown.getEnergy());
        // The capacity reads 1000 and the screen draws "10 / 1000".
        assertEquals(1000, shown.getMaxEnergy());
        class_332 frame = TestGame.client().renderScreen();
        assertTrue(frame.hasText("10 / 1000"));
        // The title and the three tabs' labels are drawn in a visible colour.
        for (String label : List.of("Solar Panel", "IO", "UPG", "INFO"))
            assertNotEquals(0, frame.texts.stream().filter(t -> t.text().equals(label)).findFirst().orElseThrow().color() >>> 24, label);

        // Rain still gives a unit a tick (10 → 20), while time 18000 gives none.
        w().setRaining(true);
        TestGame.tick(10);
        assertEquals(20, e.getAmount());
        w().setRaining(false);
        w().setTimeOfDay(18000);
        TestGame.tick(10);
        assertEquals(20, e.getAmount());

        w().setTimeOfDay(6000);
        class_2487 nbt = new class_2487();
        // Loads 997 into the live entity. Five more day ticks would make 1002, but the amount
        // stops at 1000.
        nbt.putLong("Energy", 997);
        w().method_8321(p).read(nbt);
        TestGame.tick(5);
        assertEquals(1000, e.getAmount());
        // A fresh entity reading the live one's written data holds the full 1000.
        SolarPanelBlockEntity loaded = new SolarPanelBlockEntity(p, w().method_8320(p));
        loaded.read(w().method_8321(p).method_38244(null));
        assertEquals(1000, loaded.getEnergyStorage(DOWN).getAmount());

        // A two-high pad set on top of the full panel receives 0, so nothing is pushed upward. A
        // pad placed beside the panel then takes 500 in one tick, leaving the panel 500.
        class_2338 roof = p.method_10084();
        class_2680 lower = ModBlocks.CHARGEPAD.method_15442().method_9564();
        w().method_8652(roof, lower, 3);
        w().method_8652(roof.method_10084(), lower.method_11657(ChargepadBlock.HALF, class_2756.field_12609), 3);
        TestGame.tick(5);
        assertEquals(1000, e.getAmount());
        assertEquals(0, pad(roof).getAmount());
        class_2338 side = placePad(at(31, 63));
        TestGame.tick(1);
        assertEquals(500, pad(side).getAmount());
        assertEquals(500, e.getAmount());
    }

    // A block right on the panel is a roof too.
    @Test void aBlockRightOnThePanelStopsIt() {
        w().setTimeOfDay(6000);
        class_2338 p = placePanel(at(34, 63));
        // Stone set directly on the panel; ten day ticks must still leave 0.
        w().method_8652(p.method_10084(), class_7923.field_41175.method_63535(class_2960.method_60655("minecraft", "stone")).method_9564(), 3);
        TestGame.tick(10);
        assertEquals(0, panel(p, DOWN).getAmount());
    }

    // Two halves facing the player, refused without room, fed through the UPPER half, charges every 4th tick, saves, breaks whole.
    @Test void chargepadStandsTwoHighTakesEnergyAndChargesABatteryOnIt() {
        // Yaw 90 makes both halves face field_11034. The lower half gets HALF field_12607, the
        // upper field_12609, and only the lower has a block entity.
        TestGame.player().setYaw(90);
        class_2338 p = placePad(at(40, 63));
        class_2680 lower = w().method_8320(p), upper = w().method_8320(p.method_10084());
        assertEquals(class_2756.field_12607, lower.method_11654(ChargepadBlock.HALF));
        assertEquals(class_2756.field_12609, upper.method_11654(ChargepadBlock.HALF));
        assertEquals(class_2350.field_11034, lower.method_11654(ChargepadBlock.FACING));
        assertEquals(class_2350.field_11034, upper.method_11654(ChargepadBlock.FACING));
        assertNull(w().method_8321(p.method_10084()));

        class_2680 stone = class_7923.field_41175.method_63535(class_2960.method_60655("minecraft", "stone")).method_9564();
        // A pad goes one above the given ground, with its upper half above that, as the break at
        // the end shows. Stone at y 65 blocks the upper half of a pad on ground 63, so nothing is
        // placed. On ground 317 the halves take 318 and 319. On ground 318 the pad is refused.
        w().method_8652(at(50, 65), stone, 3);
        assertTrue(w().method_8320(placePad(at(50, 63))).method_26215());
        w().method_8652(at(52, 317), stone, 3);
        assertTrue(w().method_8320(placePad(at(52, 317))).method_27852(ModBlocks.CHARGEPAD.method_15442()));
        w().method_8652(at(54, 318), stone, 3);
        assertTrue(w().method_8320(placePad(at(54, 318))).method_26215());

        w().setTimeOfDay(6000);
        w().method_8652(at(41, 64), stone, 3);
        // The panel stands on stone at x 41, beside the pad's upper half at y 65, and feeds
        // through it. Twelve day ticks give 12, which the pad keeps after the panel is broken.
        class_2338 feeder = placePanel(at(41, 64));
        TestGame.tick(12);
        assertTrue(TestGame.player().interactionManager.tryBreakBlock(feeder));
        long fed = pad(p).getAmount();
        assertEquals(12, fed);
        ChargepadBlockEntity loaded = new ChargepadBlockEntity(p, lower);
        loaded.read(w().method_8321(p).method_38244(null));
        assertEquals(fed, loaded.externalEnergyView.getAmount());

        AndroidEntity android = androidOn(p);
        while (w().method_8510() % 4 != 0) TestGame.tick(1);
        android.method_35199().method_5447(11, ModItems.BATTERY_2.createEmptyCharged());
        TestGame.tick(3);
        assertEquals(0, stored(android.method_35199().method_5438(11)));
        TestGame.tick(1);
        assertEquals(fed, stored(android.method_35199().method_5438(11)));
        assertEquals(0, pad(p).getAmount());

        // Breaking the lower half removes the upper half and the block entity. Breaking the upper
        // cell of the pad at 318 and 319 removes its lower half too.
        assertTrue(TestGame.player().interactionManager.tryBreakBlock(p));
        assertTrue(w().method_8320(p.method_10084()).method_26215());
        assertNull(w().method_8321(p));
        TestGame.player().interactionManager.tryBreakBlock(at(52, 319));
        assertTrue(w().method_8320(at(52, 318)).method_26215());
    }

    // An empty battery in an android on a pad fed by a panel fills; its totals and the InventoryTab bar follow.
    @Test void androidOnAFedChargepadFillsUpAndItsPowerBarFollows() {
        // At night the panel beside the pad gives nothing while the android's screen is opened and
        // the bar is read at 0.
        w().setTimeOfDay(18000);
        class_2338 p = placePad(at(60, 63));
        placePanel(at(61, 63));
        AndroidEntity android = androidOn(p);
        android.method_35199().method_5447(11, ModItems.BATTERY_0.createEmptyCharged());
        TestGame.player().interact(android, class_1268.field_5808);
        TestGame.tick(4);
        w().setTimeOfDay(6000);
        class_310 client = TestGame.client();
        // The bar is the fill with colour 0xAA000000 that is 72 high. Hovering at its middle, 36
        // down, shows its tooltip.
        class_332.Fill bar = client.renderScreen().fills.stream().filter(f -> f.color() == 0xAA000000 && f.y2() - f.y1() == 72).findFirst().orElseThrow();
        client.mouseMove(bar.x1() + 4, bar.y1() + 36);
        class_332 frame = client.renderScreen();
        assertEquals("0/100", frame.tooltips.get(0).text());
        assertTrue(frame.fills.stream().noneMatch(f -> f.color() == 0xAAAAFF00));

        // After 120 day ticks the 100-capacity battery is full, and the coloured fill starts one
        // pixel below the bar's top.
        TestGame.tick(120);
        assertEquals(100, stored(android.method_35199().method_5438(11)));
        assertEquals(100, android.getTotalPower());
        frame = client.renderScreen();
        assertEquals("100/100", frame.tooltips.get(0).text());
        assertTrue(frame.fills.stream().anyMatch(f -> f.color() == 0xAAAAFF00 && f.y1() == bar.y1() + 1));
        // A bar built with a charge shows it from its first frame.
        frame = new class_332();
        // A bar 72 high at 50 of 100 must fill from 72 - 36 + 1 = 37 on its first render.
        new VerticalProgressBar(0, 0, 8, 72, 50, 100).method_25394(frame, 0, 0, 1f);
        assertTrue(frame.fills.stream().anyMatch(f -> f.color() == 0xAAAAFF00 && f.y1() == 72 - 36 + 1));
    }

    @Test void panelStorageKeepsItsLimitsAndRollsBackOnAbort() {
        w().setTimeOfDay(18000);
        class_2338 p = placePanel(at(70, 63));
        EnergyStorage top = panel(p, UP), side = panel(p, class_2350.field_11043);
        // One commit takes at most 512, so 600 gives 512 and the panel's position is the last
        // block update. The second commit stops at the 1000 cap (512 + 488).
        commitInsert(top, 600);
        assertEquals(512, top.getAmount());
        class_1937.BlockUpdate last = w().getBlockUpdates().get(w().getBlockUpdates().size() - 1);
        assertEquals(p, last.pos());
        commitInsert(top, 600);
        assertEquals(1000, top.getAmount());
        try (Transaction t = Transaction.openOuter()) {
            // Extracting 600 from a side gives 512 inside the transaction, leaving 488. Closing
            // without commit restores 1000.
            assertEquals(512, side.extract(600, t));
            assertEquals(488, side.getAmount());
        }
        assertEquals(1000, side.getAmount());
        class_2338 pad = placePad(at(72, 63));
        // The pad accepts 500 of the 600 offered.
        commitInsert(pad(pad), 600);
        assertEquals(500, pad(pad).getAmount());
    }

    @Test void topFaceOnlyTakesSidesOnlyGiveAndThePadOnlyTakes() {
        w().setTimeOfDay(18000);
        class_2338 p = placePanel(at(80, 63));
        EnergyStorage top = panel(p, UP), side = panel(p, class_2350.field_11035);
        // Top and side share one amount: after 100 go in through the top and 50 come out of a
        // side, the top reads 50. The refused calls return 0 and change nothing.
        commitInsert(top, 100);
        try (Transaction t = Transaction.openOuter()) {
            assertFalse(top.supportsExtraction());
            assertEquals(0, top.extract(50, t));
            assertFalse(side.supportsInsertion());
            assertEquals(0, side.insert(50, t));
            assertEquals(50, side.extract(50, t));
            t.commit();
        }
        assertEquals(50, top.getAmount());
        EnergyStorage pad = pad(placePad(at(82, 63)));
        commitInsert(pad, 100);
        try (Transaction t = Transaction.openOuter()) {
            // The pad offers no extraction, and the aborted attempt leaves its 100.
            assertFalse(pad.supportsExtraction());
            assertEquals(0, pad.extract(50, t));
        }
        assertEquals(100, pad.getAmount());
    }

    @Test void chargepadChargesNothingWhenEmptyAndPassesOverAFullBattery() {
        class_2338 p = placePad(at(90, 63));
        AndroidEntity android = androidOn(p);
        class_1263 inv = android.method_35199();
        // A full tier 0 battery sits at index 11 and an empty tier 1 at index 12. Eight ticks with
        // an empty pad give nothing. Then the pad's 50 pass over the full battery and all go to
        // index 12 within four ticks.
        inv.method_5447(11, ModItems.BATTERY_0.createFullyCharged());
        inv.method_5447(12, ModItems.BATTERY_1.createEmptyCharged());
        TestGame.tick(8);
        assertEquals(0, stored(inv.method_5438(12)));
        commitInsert(pad(p), 50);
        TestGame.tick(4);
        assertEquals(100, stored(inv.method_5438(11)));
        assertEquals(50, stored(inv.method_5438(12)));
        assertEquals(0, pad(p).getAmount());
    }

    @Test void itemBarStepAndColourFollowTheCharge() {
        BatteryItem b = ModItems.BATTERY_2;
        // Over 1000, the steps are 0, 6 and 13 for 0, 500 and 1000; half gives 13 × 0.5 = 6.5,
        // expected as 6. Each of the three charges gets its own colour, and the bar shows even
        // when empty.
        class_1799 empty = battery(b, 0), half = battery(b, 500), full = battery(b, 1000);
        assertTrue(b.method_31567(empty));
        assertEquals(0, b.method_31569(empty));
        assertEquals(6, b.method_31569(half));
        assertEquals(13, b.method_31569(full));
        assertEquals(0xFF0000, b.method_31571(empty));
        assertEquals(0xFFFF00, b.method_31571(half));
        assertEquals(0x00FF00, b.method_31571(full));
    }
}
