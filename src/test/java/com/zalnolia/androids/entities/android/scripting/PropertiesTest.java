/*
 * Checks the script properties that a chip exposes with Self.exposeVar. SCRIPT exposes a position
 * ("bp"), an area ("ba") and a boolean ("bl"), and android() places the chip and a charged battery
 * straight into inventory slots 6 and 11. The tests open the Settings tab, find rows by their
 * rendered title, and pick blocks through the client's block interaction. stored() reads the saved
 * "properties" list to show which values the android has applied. A client action usually needs
 * one tick before stored() or the android reflects it.
 */
package com.zalnolia.androids.entities.android.scripting;

import static com.zalnolia.androids.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.Codec;
import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.ModComponents;
import com.zalnolia.androids.ModEntities;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.blocks.computer.ComputerBlock;
import com.zalnolia.androids.client.screen.android.AndroidInventoryHandledScreen;
import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidMaterial;
import com.zalnolia.androids.entities.android.util.AndroidPropertyList;
import com.zalnolia.androids.entities.android.util.BlockArea;
import com.zalnolia.androids.network.AndroidC2SSetBlockPosBeginPayload;
import com.zalnolia.androids.util.CodecPacketBridge;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.storage.NbtReadView;
import net.minecraft.storage.NbtWriteView;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Script variables exposed through Self.exposeVar, set in the Settings tab or picked in the world.
class PropertiesTest {
    /**
     * start prints the three values joined by spaces, so the log shows a position as three numbers
     * and an area as six.
     */
    static final String SCRIPT = "Self.exposeVar('home', 'Home', [0,64,0], 'bp'); Self.exposeVar('field', 'Field', [[0,64,0],[4,64,4]], 'ba');"
            + " Self.exposeVar('active', 'Active', true, 'bl'); function start(){ print(home + ' ' + field + ' ' + active); }";
    static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;

    @BeforeAll static void start() { TestGame.start(); }

    // Spawns an android with the spawner on the ground at x, then gives it the chip and a full battery.
    static AndroidEntity android(String script, int x) {
        AndroidEntity a = spawnAndroid(ModItems.ANDROID_SPAWNER.create(AndroidMaterial.COPPER), new class_2338(x, 63, -8));
        a.method_35199().method_5447(6, scriptChip(script));
        a.method_35199().method_5447(11, ModItems.BATTERY_3.createFullyCharged());
        // An empty main hand makes the later block clicks plain block clicks rather than uses of a
        // held item.
        hold(class_1799.field_8037);
        return a;
    }

    static AndroidInventoryHandledScreen openSettings(AndroidEntity a) {
        AndroidInventoryHandledScreen s = openAndroidScreen(a);
        client().mouseClick(s.x + 46, s.y - 12, 0); // the second tab button
        return s;
    }

    static class_332.DrawnText title(String title) {
        // Renders a frame and takes the first drawn text equal to the title, throwing if no such
        // text is drawn.
        return client().renderScreen().texts.stream().filter(t -> t.text().equals(title)).findFirst().orElseThrow();
    }

    // Clicks the button on the row with this title (buttons are 60 wide, right-aligned in the 150-wide rows).
    static void clickRow(AndroidInventoryHandledScreen s, String title) {
        client().mouseClick(s.x + 124, title(title).y() + 4, 0);
    }

    // Starts a pick from the Settings tab's row and clicks the blocks.
    static void pick(AndroidEntity a, String row, class_2338... blocks) {
        clickRow(openSettings(a), row);
        tick(1);
        // The tick after the row click lets the pick begin before the blocks are clicked, one per
        // listed position.
        for (class_2338 b : blocks) click(b, class_1268.field_5808);
    }

    static class_1269 click(class_2338 pos, class_1268 hand) {
        // The hit is at the block's center on the face given by class_2350.field_11036.
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        return player().interactionManager.interactBlock(player(), world(), player().method_5998(hand), hand, hit);
    }

    static String lastMessage() {
        List<class_2561> m = player().getMessages();
        // Throws if the player has no messages yet.
        return m.get(m.size() - 1).getString();
    }

    static AndroidProperty prop(AndroidEntity a, String id) {
        return a.getProperties().stream().filter(p -> p.id.equals(id)).findFirst().orElseThrow();
    }

    // The values the android saves (its applied properties), read back from its save.
    static Map<String, Object> stored(AndroidEntity a) {
        NbtWriteView w = NbtWriteView.create();
        a.writeData(w);
        Map<String, Object> m = new HashMap<>();
        // orElseThrow fails the test if the save has no "properties" list.
        NbtReadView.create(w.getNbt()).method_71435("properties", AndroidProperty.CODEC).orElseThrow().method_71456().forEach(p -> m.put(p.id, p.value));
        return m;
    }

    @Test
    void settingsTabListsPropertiesAndTheToggleSetsTheServerValue() {
        AndroidEntity a = android(SCRIPT, 0);
        AndroidInventoryHandledScreen s = openSettings(a);
        class_332 frame = client().renderScreen();
        // All three defaults are drawn, the area shown as two corners, and only one "ON" appears.
        for (String text : List.of("Home", "[0,64,0]", "Field", "[0,64,0] - [4,64,4]", "Active", "ON")) assertTrue(frame.hasText(text), text);
        assertEquals(1, frame.texts.stream().filter(t -> t.text().equals("ON")).count());
        clickRow(s, "Active");
        assertTrue(client().renderScreen().hasText("OFF"));
        // The client shows "OFF" at once, but nothing is applied until a tick passes. After that
        // tick the saved map holds "active" = false and nothing for the untouched properties.
        assertEquals(Map.of(), stored(a));
        tick(1);
        assertEquals(Map.of("active", false), stored(a));
        player().method_7346();
    }

    @Test
    void pickingAPositionTakesTheNextMainHandBlockClick() {
        AndroidEntity a = android(SCRIPT, 3);
        clickRow(openSettings(a), "Home");
        assertNull(client().field_1755);
        tick(1);
        // The request appears only after a tick.
        assertEquals("Please select the target block", lastMessage());
        // An off-hand click is left alone: the computer in the off hand is placed.
        player().getInventory().method_5447(40, new class_1799(ModBlocks.COMPUTER_BLOCK.method_15441()));
        class_2338 computer = new class_2338(3, 64, 5);
        click(computer.method_10074(), OFF);
        assertInstanceOf(ComputerBlock.class, world().method_8320(computer).method_26204());
        // Home keeps its default after the off-hand click.
        assertEquals(new class_2338(0, 64, 0), prop(a, "home").value);
        // The main-hand click sets Home; the computer's own use (opening its screen) does not run.
        assertEquals(class_1269.field_5814, click(computer, MAIN));
        assertNull(player().field_7512);
        assertEquals("Block set to [3,64,5]", lastMessage());
        assertEquals(computer, prop(a, "home").value);
        // The pick ends with that click.
        click(computer, MAIN);
        // The second main-hand click on the same computer opens a handler, which shows the pick
        // has ended.
        assertNotNull(player().field_7512);
        player().method_7346();
    }

    @Test
    void pickingAnAreaTakesTwoClicks() {
        AndroidEntity a = android(SCRIPT, 6);
        clickRow(openSettings(a), "Field");
        tick(1);
        assertEquals("Please select the first target block", lastMessage());
        click(new class_2338(1, 63, 1), MAIN);
        assertEquals("First block set to [1,63,1]. Pick 1 more block", lastMessage());
        // After one click the area still holds its default. Only the second click replaces it with
        // the two picked corners.
        assertEquals(new BlockArea(0, 64, 0, 4, 64, 4), prop(a, "field").value);
        click(new class_2338(5, 63, 6), MAIN);
        assertEquals("Second block set to [5,63,6]. Area set", lastMessage());
        assertEquals(new BlockArea(1, 63, 1, 5, 63, 6), prop(a, "field").value);
        // A pick for an android that is gone ends with the next click.
        clickRow(openSettings(a), "Field");
        tick(1);
        // The android is removed after the pick has begun. The next click then leaves the player's
        // component with entity id -1.
        a.method_31472();
        tick(1);
        click(new class_2338(1, 63, 1), MAIN);
        assertEquals(-1, ModComponents.ANDROID_SET_BLOCK_AREA_COMPONENT_COMPONENT_KEY.get(player()).getEntityId());
    }

    @Test
    void startSeesTheAppliedValuesWhichSurviveSaveLoadAndStaySettableWhenUnused() {
        AndroidEntity a = android(SCRIPT, 9);
        pick(a, "Home", new class_2338(1, 63, 2));
        pick(a, "Field", new class_2338(0, 63, 0), new class_2338(2, 63, 2));
        clickRow(openSettings(a), "Active");
        tick(1);
        // Sends a button click with id 231 to the open handler. After it and one tick, start has
        // printed the picked values.
        client().field_1761.method_2900(client().field_1724.field_7512.field_7763, 231);
        tick(1);
        assertEquals("1,63,2 0,63,0,2,63,2 false\n", a.getLog());
        player().method_7346();
        tick(1);

        NbtWriteView w = NbtWriteView.create();
        a.writeData(w);
        a.method_31472();
        AndroidEntity b = ModEntities.ANDROID.create(world());
        // A fresh entity reads the saved data and is spawned, and all three applied values come
        // back from its own save.
        b.readData(NbtReadView.create(w.getNbt()));
        world().method_8649(b);
        assertEquals(Map.of("home", new class_2338(1, 63, 2), "field", new BlockArea(0, 63, 0, 2, 63, 2), "active", false), stored(b));
        assertEquals(new class_2338(1, 63, 2), prop(b, "home").value);

        // A chip that no longer exposes "active": it stays listed, marked unused, and can still be set.
        b.method_35199().method_5447(6, scriptChip("Self.exposeVar('home', 'Home', [0,64,0], 'bp');"));
        assertTrue(prop(b, "active").unused);
        AndroidInventoryHandledScreen s = openSettings(b);
        // The unused property's title is drawn in 0xFFFF0000 and a used one in 0xFFFFFFFF.
        // Hovering over the unused row's button shows the tooltip.
        assertEquals(0xFFFF0000, title("Active").color());
        assertEquals(0xFFFFFFFF, title("Home").color());
        client().mouseMove(s.x + 124, title("Active").y() + 4);
        assertEquals("Variable is unused by the current script", client().renderScreen().tooltips.get(0).text());
        clickRow(s, "Active");
        tick(1);
        // The toggle still works while the property is unused, changing "active" from false to
        // true.
        assertEquals(true, stored(b).get("active"));
        player().method_7346();
    }

    @Test
    void propertyValuesConvertIntoBlockPosAndBlockArea() {
        // The constructor converts int arrays by type: three ints become a position, and six ints
        // or two triples become an area. A value that is not an array, such as "x", is kept as it
        // is.
        assertEquals(new class_2338(1, 2, 3), new AndroidProperty("p", "P", "bp", new int[]{1, 2, 3}).value);
        assertEquals(new BlockArea(1, 2, 3, 4, 5, 6), new AndroidProperty("a", "A", "ba", new int[]{1, 2, 3, 4, 5, 6}).value);
        assertEquals(new BlockArea(1, 2, 3, 4, 5, 6), new AndroidProperty("a", "A", "ba", new int[][]{{1, 2, 3}, {4, 5, 6}}).value);
        assertEquals("x", new AndroidProperty("p", "P", "bp", "x").value);
    }

    @Test
    void applyPropertyTakesScriptAndStoredIdsAndRefusesUnknownOnes() throws Exception {
        AndroidEntity a = android("Self.exposeVar('n', 'N', 1, 'int');", 12);
        a.applyProperty("n", 5);
        assertEquals(Map.of("n", 5), stored(a));
        a.method_35199().method_5447(6, scriptChip(""));
        assertTrue(prop(a, "n").unused);
        assertEquals("N", prop(a, "n").displayName);
        // An id that is still stored can be applied after the new chip stops exposing it, and it
        // keeps its display name. An id that was never known throws.
        a.applyProperty("n", 6);
        assertEquals(Map.of("n", 6), stored(a));
        Exception e = assertThrows(Exception.class, () -> a.applyProperty("x", 1));
        assertEquals("Can't apply prop because it was not found: x", e.getMessage());
        // A pick for an id the android does not know tells the player, and the pick ends.
        ClientPlayNetworking.send(new AndroidC2SSetBlockPosBeginPayload(a.method_5628(), "x"));
        tick(1);
        click(new class_2338(12, 63, 0), MAIN);
        assertTrue(lastMessage().startsWith("Failed to set the block: java.lang.Exception: Can't apply prop"), lastMessage());
        // This click no longer goes to the pick and is answered with class_1269.field_5811.
        assertEquals(class_1269.field_5811, click(new class_2338(12, 63, 0), MAIN));
    }

    @Test
    void codecPacketBridgeWrapsWhatIsNotACompound() {
        class_9129 buf = new class_9129();
        // Codec.INT does not encode to a compound, so its value is wrapped in a one-entry compound
        // under "v". Writing that compound back lets decode read the 5 again.
        CodecPacketBridge.ofCodec(Codec.INT).encode(buf, 5);
        class_2487 wrapped = buf.method_10798();
        assertEquals(1, wrapped.method_10546());
        assertEquals(5, wrapped.method_68083("v", 0));
        buf.method_10794(wrapped);
        assertEquals(5, CodecPacketBridge.ofCodec(Codec.INT).decode(buf));
        // A compound goes as it is; the tracked property list is wrapped and comes back with typed values.
        AndroidProperty home = new AndroidProperty("home", "Home", "bp", new class_2338(1, 2, 3));
        AndroidProperty.PACKET_CODEC.encode(buf, home);
        // A property encodes to a compound, so its "id" sits at the top level with no wrapper.
        assertEquals("home", buf.method_10798().getString("id", ""));
        var list = AndroidPropertyList.PROPERTY_LIST_DATA_HANDLER.codec();
        list.encode(buf, List.of(home, new AndroidProperty("f", "F", "ba", new BlockArea(0, 0, 0, 1, 1, 1))));
        List<AndroidProperty> back = list.decode(buf);
        assertEquals(new class_2338(1, 2, 3), back.get(0).value);
        assertEquals(new BlockArea(0, 0, 0, 1, 1, 1), back.get(1).value);
        // A value that does not match its type is not sent.
        assertThrows(IllegalStateException.class, () -> AndroidProperty.PACKET_CODEC.encode(buf, new AndroidProperty("a", "A", "bl", "yes")));
    }
}
