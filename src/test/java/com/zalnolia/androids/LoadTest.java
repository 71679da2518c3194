/*
 * Tests, against one started game host, that the mod's registration left the expected state: ids
 * in each registry, payload ids, components, tracked data handlers, the creative tab's order, the
 * android's default attributes and both mixins. The host starts once before any test, and the
 * tests only read what that start registered.
 */
package com.zalnolia.androids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnolia.androids.entities.android.AndroidEntity;
import com.zalnolia.androids.entities.android.AndroidMaterial;
import com.zalnolia.androids.items.BatteryItem;
import com.zalnolia.androids.mixin.CustomNamedBlockEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricTrackedDataRegistry;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2624;
import net.minecraft.class_2960;
import net.minecraft.class_3225;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.entity.attribute.DefaultAttributeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;

/** The host runs the entrypoints as Fabric does and everything the mod declares is registered. */
class LoadTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * Keeps only paths in the androids namespace, in a sorted set, so the comparisons ignore other
     * namespaces and order.
     */
    private static Set<String> androidsIds(class_2378<?> registry) {
        Set<String> ids = new TreeSet<>();
        for (class_2960 id : registry.getIds()) if (id.getNamespace().equals("androids")) ids.add(id.getPath());
        return ids;
    }

    @Test
    void everyIdTheModRegistersIsInItsRegistry() {
        Set<String> blocks = Set.of("computer_block", "connector", "solar_panel", "chargepad");
        // Sets are compared, so each registry must hold exactly these ids: an extra or missing one
        // fails.
        assertEquals(new TreeSet<>(blocks), androidsIds(class_7923.field_41175));
        // Every block id is also expected as an item, so the item set starts from the block set.
        Set<String> items = new TreeSet<>(blocks);
        items.addAll(List.of("chip_scriptable", "chip_controller", "cable", "battery_0", "battery_1", "battery_2", "battery_3",
                "remote", "controller_headset", "android_spawner", "block_name_tag"));
        assertEquals(items, androidsIds(class_7923.field_41178));
        assertEquals(Set.of("android"), androidsIds(class_7923.field_41177));
        assertEquals(Set.of("chargepad", "computer_block_entity", "connector_block_entity", "solar_panel_block_entity"), androidsIds(class_7923.field_41181));
        assertEquals(Set.of("android_inventory", "computer_screen", "solar_panel", "counter"), androidsIds(class_7923.field_41187));
        assertEquals(Set.of("android_material", "chip_item_script_component", "entity_id_storage"), androidsIds(class_7923.field_49658));
        // Payload ids are compared as lists, so their registration order matters as well as the
        // ids.
        assertEquals(List.of("counter_increment", "update_computer_c2s", "android_set_property_c2s", "android_set_block_begin_c2s", "android_set_area_begin_c2s"),
                PayloadTypeRegistry.playC2S().registeredIds().stream().map(class_2960::getPath).toList());
        assertEquals(List.of("script_text_update"), PayloadTypeRegistry.playS2C().registeredIds().stream().map(class_2960::getPath).toList());
        for (String component : List.of("cable_target", "android_set_block_target", "android_set_block_area")) {
            assertNotNull(ComponentRegistry.get(class_2960.method_60655("androids", component)), component);
        }
        // assertSame requires the registry to hold the very handler objects the entity class
        // defines, not merely equal ones.
        assertSame(AndroidEntity.ANDROID_MATERIAL_TRACKED_DATA_HANDLER, FabricTrackedDataRegistry.get(class_2960.method_60654("androids:material_data_handler")));
        assertSame(AndroidEntity.ANDROID_PROPERTIES_TRACKED_DATA_HANDLER, FabricTrackedDataRegistry.get(class_2960.method_60654("androids:android_property_list")));
    }

    @Test
    void creativeTabListsItsEntriesInTheOrderModItemsAddsThem() {
        class_1761 tab = class_7923.field_44687.method_63535(class_2960.method_60655("androids", "default_item_group"));
        List<String> shown = new ArrayList<>();
        for (class_1799 stack : tab.getDisplayStacks()) {
            String entry = class_7923.field_41178.method_10221(stack.method_7909()).getPath();
            // Each entry is the item path plus " empty" or " full" for batteries and the material
            // for stacks carrying one, so variants of one item can be told apart.
            if (stack.method_7909() instanceof BatteryItem battery) entry += battery.getStoredEnergy(stack) == 0 ? " empty" : " full";
            AndroidMaterial material = stack.method_58694(ModComponents.ANDROID_MATERIAL);
            if (material != null) entry += " " + material;
            shown.add(entry);
        }
        List<String> expected = new ArrayList<>(List.of("computer_block", "chip_scriptable"));
        // All empty batteries of tiers 0 to 3 come before the full ones, then eight spawners
        // follow in the listed material order.
        for (String charge : List.of(" empty", " full")) for (int tier = 0; tier < 4; tier++) expected.add("battery_" + tier + charge);
        Arrays.stream(new String[]{"WOOD", "STONE", "COPPER", "IRON", "GOLD", "DIAMOND", "OBSIDIAN", "NETHERITE"}).forEach(m -> expected.add("android_spawner " + m));
        expected.addAll(List.of("solar_panel", "chargepad", "block_name_tag"));
        assertEquals(expected, shown);
    }

    @Test
    void androidDefaultAttributesAreRegistered() {
        var attributes = DefaultAttributeRegistry.get(ModEntities.ANDROID);
        assertTrue(attributes.has(class_5134.field_23716) && attributes.has(class_5134.field_23719));
    }

    @Test
    void bothMixinsTookEffect() {
        // The first check passes only if the mixin added the interface to the block entity class;
        // the second looks for a declared method whose name ends with cancelAllBlockUse.
        assertTrue(CustomNamedBlockEntity.class.isAssignableFrom(class_2624.class));
        assertTrue(Arrays.stream(class_3225.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("cancelAllBlockUse")));
    }
}
