/*
 * Drives an android entity end to end in a running test game: spawning from the mod's creative-tab
 * spawner stacks, the tabbed inventory screen, slot clicks and shift-clicks, item pickup, death
 * drops and save/load. The static helpers here are reused by AndroidRulesTest through a static
 * import. The game is started once per class, and close runs after each test, so one test's screen
 * or held shift doesn't carry over into the next test. Each test works at its own x coordinate so
 * that box queries don't find another test's androids.
 */
package com.zalnolia.androids.entities.android;

import static com.zalnolia.androids.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.ModEntities;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.client.screen.android.AndroidInventoryHandledScreen;
import java.util.List;
import net.minecraft.*;
import net.minecraft.block.entity.MobSpawnerBlockEntity;
import net.minecraft.storage.NbtReadView;
import net.minecraft.storage.NbtWriteView;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AndroidFlowTest {
    @BeforeAll static void start() { TestGame.start(); }

    /**
     * Shift is released first because several tests leave it held. The tick after closing the
     * screen lets the close take effect before the next test. Tests also call this midway to close
     * a screen they opened.
     */
    @AfterEach void close() {
        client().setShiftDown(false);
        if (client().field_1755 != null) client().field_1755.method_25419();
        tick(1);
    }

    /**
     * Picks the first stack in the "androids:default_item_group" tab whose material component
     * equals m. orElseThrow makes a missing material fail here rather than as a null later on. The
     * stack is returned through method_7972, not as the tab's own display stack.
     */
    static class_1799 spawner(AndroidMaterial m) {
        class_1761 tab = class_7923.field_44687.method_63535(class_2960.method_60655("androids", "default_item_group"));
        return tab.getDisplayStacks().stream().filter(s -> s.method_58694(ModComponents.ANDROID_MATERIAL) == m).findFirst().orElseThrow().method_7972();
    }

    /**
     * Looks only in the one-block box at pos, and skips removed entities so that a dead or
     * reloaded android isn't counted.
     */
    static List<AndroidEntity> androidsAt(class_2338 pos) {
        return world().method_8390(AndroidEntity.class, new class_238(pos), e -> !e.isRemoved());
    }

    static AndroidEntity spawnOn(AndroidMaterial m, class_2338 ground) {
        return spawnAndroid(spawner(m), ground);
    }

    static void setBlock(class_2338 pos, String id) {
        world().method_8652(pos, class_7923.field_41175.method_63535(class_2960.method_60656(id)).method_9564(), 3);
    }

    /**
     * Aims 8 pixels into the slot's square, because slot positions are relative to the screen's x
     * and y. The tick lets the click be handled before the caller asserts.
     */
    static void click(AndroidInventoryHandledScreen screen, int slot) {
        class_1735 s = screen.handler.field_7761.get(slot);
        client().mouseClick(screen.x + s.field_7873 + 8, screen.y + s.field_7872 + 8, 0);
        tick(1);
    }

    /**
     * Renders a frame and keeps only the items drawn exactly at that screen-relative point. Tests
     * use this to tell whether a slot is shown on the active tab.
     */
    static List<class_332.DrawnItem> drawnAt(AndroidInventoryHandledScreen screen, int x, int y) {
        return client().renderScreen().items.stream().filter(i -> i.x() == screen.x + x && i.y() == screen.y + y).toList();
    }

    @Test
    void spawnerFromCreativeTabSpawnsOnBlockOnWaterAndRetargetsSpawner() {
        // Using the spawner on the top face spawns one copper android above the block, with 20
        // health and speed 0.5, and leaves the held stack at count 0. Wood gives 5 health and
        // speed 0.45.
        class_2338 ground = new class_2338(10, 63, 0);
        class_1799 copper = hold(spawner(AndroidMaterial.COPPER));
        useOn(ground, class_2350.field_11036);
        AndroidEntity a = androidsAt(ground.method_10084()).get(0);
        assertEquals(AndroidMaterial.COPPER, a.getMaterial());
        assertEquals(20f, a.getMaxHealth());
        assertEquals(0.5, a.getMoveSpeed());
        assertEquals(0, copper.method_7947());
        AndroidEntity w = spawnOn(AndroidMaterial.WOOD, new class_2338(12, 63, 0));
        assertEquals(5f, w.getMaxHealth());
        assertEquals(0.45, w.getMoveSpeed());

        // On a spawner block the stack changes the block's entity type to the android instead of
        // spawning one, and the stack is still used up.
        class_2338 sp = new class_2338(14, 64, 0);
        setBlock(sp, "spawner");
        class_1799 s = hold(spawner(AndroidMaterial.COPPER));
        useOn(sp, class_2350.field_11036);
        assertSame(ModEntities.ANDROID, ((MobSpawnerBlockEntity) world().method_8321(sp)).getEntityType());
        assertTrue(androidsAt(sp.method_10084()).isEmpty());
        assertEquals(0, s.method_7947());

        // The player stands over the water looking straight down and uses the item through
        // interactItem rather than on a block face. The pitch is reset afterwards so later tests
        // aim level.
        class_2338 water = new class_2338(16, 63, 0);
        setBlock(water, "water");
        player().setPosition(16.5, 64, 0.5);
        player().setPitch(90);
        class_1799 ws = hold(spawner(AndroidMaterial.WOOD));
        class_1269 r = player().interactionManager.interactItem(player(), world(), ws, class_1268.field_5808);
        player().setPitch(0);
        assertTrue(r.isAccepted());
        assertEquals(AndroidMaterial.WOOD, androidsAt(water).get(0).getMaterial());
    }

    @Test
    void emptyHandOpensTabbedScreenWithBackTabAndRemoteDoesNot() {
        AndroidEntity a = spawnOn(AndroidMaterial.COPPER, new class_2338(20, 63, 0));
        a.method_35199().method_5447(3, new class_1799(class_1802.field_8106));
        player().getInventory().method_5447(9, new class_1799(class_1802.field_8279, 3));
        AndroidInventoryHandledScreen screen = openAndroidScreen(a);
        assertEquals(List.of("Android", "Chest", "Settings", "Logs"), screen.tabs.stream().map(t -> t.title.getString()).toList());
        // Main tab: the chip slot (42) is clickable.
        player().getInventory().method_5447(0, new class_1799(ModItems.CHIP));
        tick(1);
        // Handler slot 27 holds the hotbar's first stack, so the chip goes onto the cursor and
        // then into chip slot 42. That slot is drawn at (81, 62) and backed by android slot 6.
        click(screen, 27);
        click(screen, 42);
        assertSame(ModItems.CHIP, drawnAt(screen, 81, 62).get(0).stack().method_7909());
        assertSame(ModItems.CHIP, a.method_35199().method_5438(6).method_7909());
        // Back tab: only its own slots are drawn and clickable; the chip slot's place takes no click.
        client().mouseClick(screen.x + 14 + 32, screen.y - 12, 0);
        assertEquals(1, screen.activeTab);
        assertTrue(drawnAt(screen, 81, 62).isEmpty());
        // After a click where the chip slot sits on the main tab, the cursor stays empty, which
        // shows the hidden chip slot took no click.
        client().mouseClick(screen.x + 81 + 8, screen.y + 62 + 8, 0);
        tick(1);
        assertTrue(player().field_7512.method_34255().method_7960());
        client().mouseClick(screen.x + 14 + 64, screen.y - 12, 0);
        assertEquals(2, screen.activeTab);
        close();

        AndroidEntity plain = spawnOn(AndroidMaterial.COPPER, new class_2338(22, 63, 0));
        assertEquals(List.of("Android", "Settings", "Logs"), openAndroidScreen(plain).tabs.stream().map(t -> t.title.getString()).toList());
        close();
        // With the remote in hand, interacting opens nothing on either side: there is no client
        // screen and no handler.
        hold(ModItems.REMOTE);
        player().interact(plain, class_1268.field_5808);
        tick(1);
        assertNull(client().field_1755);
        assertNull(player().field_7512);
    }

    @Test
    void slotClicksPlaceOnlyWhatTheSlotTakesAndShiftClickMovesStacks() {
        AndroidEntity a = spawnOn(AndroidMaterial.COPPER, new class_2338(30, 63, 0));
        class_1263 inv = a.method_35199();
        class_1661 pinv = player().getInventory();
        // Player slot 9 is handler slot 0, the first slot of the player's main inventory in the
        // screen.
        pinv.method_5447(9, new class_1799(class_1802.field_8805));
        AndroidInventoryHandledScreen screen = openAndroidScreen(a);
        click(screen, 0); // the helmet on the cursor: the chestplate slot refuses it, the helmet slot takes it
        click(screen, 37);
        assertSame(class_1802.field_8805, player().field_7512.method_34255().method_7909());
        click(screen, 36);
        assertSame(class_1802.field_8805, inv.method_5438(4).method_7909());
        click(screen, 36); // taken back onto the cursor, then put down again
        assertTrue(inv.method_5438(4).method_7960());
        click(screen, 36);
        assertTrue(player().field_7512.method_34255().method_7960());

        pinv.method_5447(0, new class_1799(class_1802.field_8279, 5));
        tick(1);
        // With shift held, a click moves the whole stack. Because the test does not fix which of
        // the 15 android slots receives the apples, it finds that slot by search.
        client().setShiftDown(true);
        click(screen, 27); // hotbar apples into the android
        assertTrue(pinv.method_5438(0).method_7960());
        int at = java.util.stream.IntStream.range(0, 15).filter(i -> inv.method_5438(i).method_31574(class_1802.field_8279)).findFirst().orElseThrow();
        click(screen, 36); // and the helmet back to the player
        assertTrue(inv.method_5438(4).method_7960());
        assertTrue(java.util.stream.IntStream.range(0, 36).anyMatch(i -> pinv.method_5438(i).method_31574(class_1802.field_8805)));
        // Checked after the helmet moves, to show the shift-click back didn't disturb the five
        // apples.
        assertEquals(5, inv.method_5438(at).method_7947());
    }

    static class_1542 drop(AndroidEntity a, class_1799 stack) {
        // Placed one block along x at the android's feet height, so the item lands beside it
        // within pickup reach.
        class_1542 item = new class_1542(world(), a.method_23317() + 1, a.method_23318(), a.method_23321(), stack);
        world().method_8649(item);
        return item;
    }

    @Test
    void picksUpItemEntitiesBesideItIntoTheHandMerging() {
        // Two drops three ticks apart both end in slot 0, the hand: 3 + 2 = 5 in one merged stack.
        AndroidEntity a = spawnOn(AndroidMaterial.COPPER, new class_2338(40, 63, 0));
        class_1542 first = drop(a, new class_1799(class_1802.field_8279, 3));
        tick(3);
        class_1542 second = drop(a, new class_1799(class_1802.field_8279, 2));
        tick(3);
        assertTrue(first.isRemoved() && second.isRemoved());
        assertEquals(5, a.method_35199().method_5438(0).method_7947());
    }

    @Test
    void dropsItsWholeInventoryWhenItDies() {
        AndroidEntity a = spawnOn(AndroidMaterial.COPPER, new class_2338(50, 63, 0));
        // Slot 14 is the last of the android's 15 slots, so the drops cover both ends of the
        // inventory.
        a.method_35199().method_5447(0, new class_1799(class_1802.field_8802));
        a.method_35199().method_5447(14, new class_1799(class_1802.field_8279, 7));
        // Health is set to 0 and one tick lets the death be processed.
        a.method_6033(0);
        tick(1);
        assertTrue(a.isRemoved());
        // The android's box is grown by 1 on each side to catch the drops. Sorting the
        // descriptions makes the check independent of spawn order, because "1 …" sorts before "7
        // …".
        List<class_1542> drops = world().method_8390(class_1542.class, a.method_5829().method_1009(1, 1, 1), e -> !e.isRemoved());
        assertEquals(List.of("1 minecraft:diamond_sword", "7 minecraft:apple"), drops.stream().map(e -> e.method_6983().method_7947() + " " + e.method_6983().method_7909()).sorted().toList());
    }

    static AndroidEntity reload(AndroidEntity a) {
        // Writes the android to a fresh view, then reads it into a newly created android that is
        // never added to the world. Tests can therefore compare both entities side by side.
        NbtWriteView out = NbtWriteView.create();
        a.writeData(out);
        AndroidEntity b = ModEntities.ANDROID.create(world());
        b.readData(NbtReadView.create(out.getNbt()));
        return b;
    }

    @Test
    void aChestShiftClickedIntoTheAndroidGoesOnItsBack() {
        AndroidEntity a = spawnOn(AndroidMaterial.COPPER, new class_2338(34, 63, 0));
        AndroidInventoryHandledScreen screen = openAndroidScreen(a);
        player().getInventory().method_5447(0, new class_1799(class_1802.field_8106));
        tick(1);
        client().setShiftDown(true);
        // A chest shift-clicked from the hotbar goes to slot 3, the back. The screen is reopened
        // because the first one was opened without a chest on the back.
        click(screen, 27);
        assertSame(class_1802.field_8106, a.method_35199().method_5438(3).method_7909());
        close();
        assertEquals("Chest", openAndroidScreen(a).tabs.get(1).title.getString());
    }

    @Test
    void savedWhileOnItLoadsAsJustSwitchedOnWithItsValues() throws Exception {
        AndroidEntity a = spawnOn(AndroidMaterial.WOOD, new class_2338(64, 63, 0));
        // The script declares n with a default of 3 and logs its value in start. Reading back
        // "start n=7" as the whole log shows that the loaded android runs start with the stored
        // value and begins with an empty log.
        a.method_35199().method_5447(6, scriptChip("Self.exposeVar('n', 'N', 3, 'int'); function start(){ print('start n=' + n); }"));
        a.method_35199().method_5447(11, ModItems.BATTERY_1.createFullyCharged());
        a.setOn(true);
        a.applyProperty("n", 7);
        assertEquals("start n=7\n", reload(a).getLog());
    }

    @Test
    void loadingKeepsTheSavedHealth() {
        AndroidEntity a = spawnOn(AndroidMaterial.STONE, new class_2338(68, 63, 0));
        // Stone has a maximum of 10 health, so 4 is a value the reload could only keep from the
        // saved data.
        a.method_6033(4f);
        assertEquals(4f, reload(a).getHealth());
    }

    @Test
    void savedAndLoadedIntoANewAndroidItAllComesBack() throws Exception {
        AndroidEntity a = spawnOn(AndroidMaterial.WOOD, new class_2338(60, 63, 0));
        class_1799 chip = new class_1799(ModItems.CHIP);
        String js = "Self.exposeVar('n', 'N', 3, 'int');";
        // Builds the chip's script component by hand so that its uid, "h", can be checked after
        // the reload.
        chip.method_57379(ModComponents.SCRIPTABLE_CHIP_SCRIPT, new com.zalnolia.androids.components.ChipItemScriptComponent(js, 1, "h"));
        a.method_35199().method_5447(6, chip);
        a.method_35199().method_5447(11, ModItems.BATTERY_1.createFullyCharged());
        a.method_35199().method_5431();
        a.setOn(true);
        a.applyProperty("n", 7);
        AndroidEntity b = reload(a);
        assertEquals(AndroidMaterial.WOOD, b.getMaterial());
        assertEquals(5f, b.getMaxHealth());
        assertTrue(b.isOn());
        assertSame(ModItems.BATTERY_1, b.method_35199().method_5438(11).method_7909());
        assertEquals("h", b.getScriptUid());
        // A fully charged BATTERY_1 reads 500 for both power and capacity.
        assertEquals(500L, b.getTotalPower());
        assertEquals(500L, b.getTotalCapacity());
        assertEquals(7, b.getProperties().get(0).value);
    }
}
