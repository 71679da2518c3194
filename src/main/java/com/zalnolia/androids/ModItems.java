/*
 * Registers the mod's items and one item group that lists them. Each static field is registered
 * through RegistryHelper.registerItem when the class is initialized, in declaration order.
 * initialize() then builds the group, whose entries callback reads those fields along with
 * ModBlocks, and registers it under a fixed id. Battery and spawner entries are added as
 * ready-made stacks from each item's own factory methods, not as bare items.
 */
package com.zalnolia.androids;

import com.zalnolia.androids.entities.android.AndroidMaterial;
import com.zalnolia.androids.items.AndroidSpawnerItem;
import com.zalnolia.androids.items.BatteryItem;
import com.zalnolia.androids.items.BlockNameTagItem;
import com.zalnolia.androids.items.Cable;
import com.zalnolia.androids.items.ControllerHeadsetItem;
import com.zalnolia.androids.items.RemoteItem;
import com.zalnolia.androids.items.chips.ControllerChipItem;
import com.zalnolia.androids.items.chips.ScriptableChipItem;
import com.zalnolia.androids.util.RegistryHelper;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Calling the static initialize() first runs these initializers, so every item here is
     * registered before the group that refers to it is built.
     */
    public static class_1792 CHIP = RegistryHelper.registerItem("chip_scriptable", ScriptableChipItem::new);
    public static class_1792 CHIP_CONTROLLER = RegistryHelper.registerItem("chip_controller", ControllerChipItem::new);
    public static class_1792 CABLE = RegistryHelper.registerItem("cable", Cable::new);
    /**
     * Each tier gets its own three numeric arguments; BATTERY_3's are several orders of magnitude
     * larger than those of the other tiers.
     */
    public static BatteryItem BATTERY_0 = RegistryHelper.registerItem("battery_0", (settings) -> new BatteryItem(settings, 100, 100, 100 ));
    public static BatteryItem BATTERY_1 = RegistryHelper.registerItem("battery_1", (settings) -> new BatteryItem(settings, 500, 150, 150));
    public static BatteryItem BATTERY_2 = RegistryHelper.registerItem("battery_2", (settings) -> new BatteryItem(settings, 1000, 150, 200));
    public static BatteryItem BATTERY_3 = RegistryHelper.registerItem("battery_3", (settings) -> new BatteryItem(settings, 100_000_000, 10_000_000, 100_000_000));
    public static class_1792 REMOTE = RegistryHelper.registerItem("remote", RemoteItem::new);
    public static class_1792 HEADSET= RegistryHelper.registerItem("controller_headset", ControllerHeadsetItem::new);
    /**
     * These fields keep their concrete types so initialize() can call create, createEmptyCharged
     * and createFullyCharged without casts.
     */
    public static AndroidSpawnerItem ANDROID_SPAWNER = RegistryHelper.registerItem("android_spawner", AndroidSpawnerItem::new);
    public static BlockNameTagItem BLOCK_NAME_TAG = RegistryHelper.registerItem("block_name_tag", BlockNameTagItem::new);

    public static void initialize() {
        // The group is titled "Androids Craft" and uses a stack made from ModBlocks.COMPUTER_BLOCK
        // as its icon.
        class_1761 ourItemGroup = FabricItemGroup.builder()
                .method_47321(class_2561.method_30163("Androids Craft"))
                .method_47320(() -> new class_1799(ModBlocks.COMPUTER_BLOCK.method_15441()))
                .method_47317(((displayContext, entries) -> {
                    // Entries appear in the order they are added here: bare items through
                    // method_45421 and prepared stacks through method_45420.
                    entries.method_45421(ModBlocks.COMPUTER_BLOCK.method_15441());
                    entries.method_45421(CHIP);

                    // Each battery tier appears twice: first all four as empty stacks, then all
                    // four as fully charged stacks, giving eight battery entries.
                    entries.method_45420(BATTERY_0.createEmptyCharged());
                    entries.method_45420(BATTERY_1.createEmptyCharged());
                    entries.method_45420(BATTERY_2.createEmptyCharged());
                    entries.method_45420(BATTERY_3.createEmptyCharged());

                    entries.method_45420(BATTERY_0.createFullyCharged());
                    entries.method_45420(BATTERY_1.createFullyCharged());
                    entries.method_45420(BATTERY_2.createFullyCharged());
                    entries.method_45420(BATTERY_3.createFullyCharged());

                    // One spawner stack is built per AndroidMaterial listed, eight in total, so
                    // each material shows as its own entry.
                    entries.method_45420(ANDROID_SPAWNER.create(AndroidMaterial.WOOD));
                    entries.method_45420(ANDROID_SPAWNER.create(AndroidMaterial.STONE));
                    entries.method_45420(ANDROID_SPAWNER.create(AndroidMaterial.COPPER));
                    entries.method_45420(ANDROID_SPAWNER.create(AndroidMaterial.IRON));
                    entries.method_45420(ANDROID_SPAWNER.create(AndroidMaterial.GOLD));
                    entries.method_45420(ANDROID_SPAWNER.create(AndroidMaterial.DIAMOND));
                    entries.method_45420(ANDROID_SPAWNER.create(AndroidMaterial.OBSIDIAN));
                    entries.method_45420(ANDROID_SPAWNER.create(AndroidMaterial.NETHERITE));

                    // CHIP_CONTROLLER, CABLE, REMOTE and HEADSET are registered above but are not
                    // listed in this group.
                    entries.method_45421(ModBlocks.SOLAR_PANEL.method_15441());
                    entries.method_45421(ModBlocks.CHARGEPAD.method_15441());
                    entries.method_45421(BLOCK_NAME_TAG);
                }))
                .method_47324();
        // The group only becomes visible once it is registered; the id here is
        // androids:default_item_group.
        class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("androids", "default_item_group"), ourItemGroup);

    }
}
