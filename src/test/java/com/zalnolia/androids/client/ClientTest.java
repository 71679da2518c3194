/*
 * Checks the client side of the running TestGame. It covers an android's render state and what is
 * drawn for it, the rope between two linked connectors, where a worn headset is drawn, a key press
 * opening a screen once, and the files datagen writes. Rendering tests call client().render() and
 * then inspect the recorded vertices per layer, item draws and block draws. The two androids spawn
 * at different x, which lets the headset test pick its own draw by position.
 */
package com.zalnolia.androids.client;

import static com.zalnolia.androids.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.ModEntities;
import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;
import com.zalnolia.androids.blocks.connector.ConnectorBlockEntity;
import com.zalnolia.androids.client.entities.AndroidEntityModel;
import com.zalnolia.androids.client.entities.AndroidEntityRenderState;
import com.zalnolia.androids.client.entities.AndroidEntityRenderer;
import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidMaterial;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.stand.Host;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_9334;
import net.minecraft.client.render.BufferBuilder.Vertex;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The android and cable renderers, the controller headset, key O and datagen. */
class ClientTest {
    @BeforeAll static void start() { TestGame.start(); }

    private static AndroidEntity spawn(AndroidMaterial material, int x) {
        // Spawns an android from a spawner item made for the material, at the given x, y 63 and z
        // 9.
        return spawnAndroid(ModItems.ANDROID_SPAWNER.create(material), new class_2338(x, 63, 9));
    }

    @Test
    void androidRendererFillsStateAndDrawsModelHeldItemsAndBackBlock() {
        AndroidEntity android = spawn(AndroidMaterial.GOLD, 20);
        android.method_35199().method_5447(0, new class_1799(class_1802.field_8802));
        // Slot 3 holds a chest item. The state must report it as bodyItem, not as field_53418, and
        // it is later drawn as a block.
        android.method_35199().method_5447(3, new class_1799(class_1802.field_8106));
        android.method_35199().method_5447(4, new class_1799(ModItems.HEADSET));

        // Builds the renderer from the registered factory, then fills a new state from the entity
        // with tick delta 1.
        var renderer = (AndroidEntityRenderer) EntityRendererRegistry.getFactory(ModEntities.ANDROID).create(new class_5617.class_5618(client()));
        AndroidEntityRenderState state = renderer.method_55269();
        renderer.method_62355(android, state, 1f);
        assertEquals(AndroidMaterial.GOLD, state.material);
        assertFalse(state.isOn);
        assertEquals(ModItems.HEADSET, state.field_55309.method_7909());
        assertTrue(state.field_53418.method_7960(), "a chest block is no chestplate");
        assertEquals(class_1802.field_8106, state.bodyItem.method_7909());
        assertEquals("androids:textures/entity/gold_android.png", renderer.method_3885(state).toString());
        assertNotNull(getClass().getResource("/assets/androids/textures/entity/gold_android.png"));

        client().render();
        // The cutout layer for the gold texture must get 7 × 24 = 168 vertices in the frame. Item
        // draws must include slot 0's item, and there must be exactly one block draw, a chest.
        assertEquals(7 * 24, client().frameVertices().vertices(class_1921.getEntityCutoutNoCull(renderer.method_3885(state))).size());
        assertTrue(client().method_1480().rendered.stream().anyMatch(r -> r.stack().method_7909() == class_1802.field_8802));
        var back = client().getBlockRenderManager().rendered;
        assertEquals(1, back.size());
        assertEquals("minecraft:chest", class_7923.field_41175.method_10221(back.get(0).state().method_26204()).toString());
    }

    @Test
    void linkedConnectorsRenderTheRopeBetweenThem() {
        class_2338 a = place(ModBlocks.CONNECTOR_BLOCK.method_15441(), new class_2338(2, 63, -6));
        class_2338 b = place(ModBlocks.CONNECTOR_BLOCK.method_15441(), new class_2338(6, 63, -6));
        hold(ModItems.CABLE);
        // Using the cable on a and then on b links them, so b lists a in its connections.
        useOn(a, class_2350.field_11036);
        useOn(b, class_2350.field_11036);
        assertEquals(List.of(a), ((ConnectorBlockEntity) world().method_8321(b)).getConnections());

        client().render();
        List<Vertex> rope = client().frameVertices().vertices(class_1921.method_23587());
        // The rope is 50 vertices, running from b's x + 0.5 at index 0 to a's x + 0.5 at index 49.
        // Index 24 must sit 0.02 × 4 = 0.08 below a's y + 0.5.
        assertEquals(50, rope.size());
        Vertex first = rope.get(0), last = rope.get(49), mid = rope.get(24);
        assertEquals(b.method_10263() + 0.5, first.x, 0.03);
        assertEquals(a.method_10263() + 0.5, last.x, 0.03);
        assertEquals(a.method_10264() + 0.5, last.y, 1e-4);
        assertEquals(a.method_10264() + 0.5 - 0.02 * 4, mid.y, 1e-4, "the rope sags in the middle");
    }

    @Test
    void controllerHeadsetIsWornAndDrawnOnTheHeadOnly() {
        // The headset's field_54196 component names slot field_6169.
        assertEquals(class_1304.field_6169, new class_1799(ModItems.HEADSET).method_58694(class_9334.field_54196).comp_3174());
        AndroidEntity android = spawn(AndroidMaterial.IRON, 24);
        android.method_35199().method_5447(4, new class_1799(ModItems.HEADSET));
        client().render();
        // Only headset draws within 1 of this android's method_23317 count, which leaves out draws
        // for the other android.
        var drawn = client().method_1480().rendered.stream().filter(r -> r.stack().method_7909() == ModItems.HEADSET && Math.abs(r.position().m30() - android.method_23317()) < 1).toList();
        assertEquals(1, drawn.size());
        assertEquals(class_811.field_4316, drawn.get(0).mode());
        float y = drawn.get(0).position().m31();
        // The draw's translation m31 must fall between 1.5 and 2.1 above the android's
        // method_23318, and its mode is field_4316.
        assertTrue(y > android.method_23318() + 1.5 && y < android.method_23318() + 2.1, "on the head: " + y);

        int before = client().method_1480().rendered.size();
        // Called directly for slot field_6174, the headset's armor renderer must add no item draw.
        ArmorRenderer.getRenderer(ModItems.HEADSET).render(new class_4587(), new class_4597.Immediate(),
                new class_1799(ModItems.HEADSET), new class_10034(), class_1304.field_6174, 0,
                new class_572<>(AndroidEntityModel.getTexturedModelData().createModel()));
        assertEquals(before, client().method_1480().rendered.size());
    }

    @Test
    void keyOOpensMySimpleScreenOncePerPress() {
        // One press and a tick open MySimpleScreen; a further tick keeps the same instance.
        client().keyPress(79);
        tick(1);
        var first = client().field_1755;
        assertInstanceOf(MySimpleScreen.class, first);
        tick(1);
        assertSame(first, client().field_1755);
        assertTrue(client().renderScreen().texts.stream().anyMatch(t -> t.text().equals("Androids Simple Screen")));
        // After the screen is cleared, a second press opens a new instance. The last line clears
        // it again.
        client().method_1507(null);
        client().keyPress(79);
        tick(1);
        assertNotSame(first, client().field_1755);
        client().method_1507(null);
    }

    @Test
    void datagenWritesSpawnerItemDefinitionAndOneModelPerMaterial(@TempDir Path out) throws Exception {
        // Writes into a temporary folder: one item definition for the spawner, plus one item model
        // per material.
        List<Path> written = Host.runDatagen(out);
        assertEquals(1 + AndroidMaterial.values().length, written.size());
        JsonObject model = read(out.resolve("assets/androids/items/android_spawner.json")).getAsJsonObject("model");
        assertEquals("minecraft:select", model.get("type").getAsString());
        assertEquals("androids:android_material", model.get("component").getAsString());
        assertEquals("androids:item/humanoid", model.getAsJsonObject("fallback").get("model").getAsString());
        // Cases follow the enum's ordinal order. Each matches mat.getValue() and points at that
        // material's model, whose layer0 texture is that material's android texture.
        var cases = model.getAsJsonArray("cases");
        assertEquals(AndroidMaterial.values().length, cases.size());
        for (AndroidMaterial mat : AndroidMaterial.values()) {
            String name = mat.name().toLowerCase();
            JsonObject c = cases.get(mat.ordinal()).getAsJsonObject();
            assertEquals(mat.getValue(), c.get("when").getAsInt());
            assertEquals("androids:item/android_spawner_" + name, c.getAsJsonObject("model").get("model").getAsString());
            JsonObject m = read(out.resolve("assets/androids/models/item/android_spawner_" + name + ".json"));
            assertEquals("androids:item/humanoid", m.get("parent").getAsString());
            assertEquals("androids:item/entity/" + name + "_android", m.getAsJsonObject("textures").get("layer0").getAsString());
        }
    }

    private static JsonObject read(Path file) throws Exception {
        return new JsonParser().parse(Files.readString(file)).getAsJsonObject();
    }
}
