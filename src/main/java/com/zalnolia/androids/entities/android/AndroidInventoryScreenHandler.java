/*
 * Builds the menu for one AndroidEntity. The main tab holds the player's 36 slots plus the
 * android's 15, and a second tab holds a separate set of slots over the same 36 player indices.
 * The constructor looks up the entity by id and fills both lists. It registers the main list, and
 * registers the back list only when the entity's BODY_SLOT holds one of two item types.
 * getSlotsForTab hands these lists to ScreenWithTabsHandler. method_7601 moves a clicked stack
 * between the android range and the player range by handler index, and method_7604 turns three
 * button ids into entity actions.
 */
package com.zalnolia.androids.entities.android;

import com.zalnolia.androids.ModEntities;
import com.zalnolia.androids.entities.android.slots.ArmorSlot;
import com.zalnolia.androids.entities.android.slots.BatterySlot;
import com.zalnolia.androids.entities.android.slots.ChipSlot;
import com.zalnolia.androids.entities.android.slots.GeneralSlot;
import com.zalnolia.androids.entities.android.slots.MainHandSlot;
import com.zalnolia.androids.entities.android.slots.OffHandSlot;
import com.zalnolia.androids.screen.ScreenWithTabsHandler;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;

import org.jetbrains.annotations.Nullable;

public class AndroidInventoryScreenHandler extends ScreenWithTabsHandler {
    /**
     * The client must send these exact ids. Any other id goes straight to the superclass.
     */
    public static final int SWITCH_BUTTON_ON = 231;
    public static final int SWITCH_BUTTON_OFF = 230;
    public static final int LOGS_CLEAR_BUTTON = 232;
    private final class_1263 inventory;
    private final int entityId;
    @Nullable private final AndroidEntity entity;
    private final class_1661 playerInventory;
    /**
     * Registered first, so its order fixes handler indices 0-50, which method_7601 relies on.
     */
    private final class_2371<class_1735> inventoryScreenSlots = class_2371.method_10211();
    /**
     * When present it is registered second, so its slots take handler indices 51-86.
     */
    private final class_2371<class_1735> backInventoryScreenSlots = class_2371.method_10211();
    public boolean hasBackContainer = false;

    public AndroidInventoryScreenHandler(int syncId, class_1661 playerInventory, int entityId) {
        // The 15 slots here cover indices 0-14, which createInventoryTabSlots uses.
        this(syncId, playerInventory, new class_1277(15), entityId);
    }
    public AndroidInventoryScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, int entityId) {
        super(ModEntities.ANDROID_INVENTORY_SCREEN_HANDLER_SCREEN_HANDLER_TYPE, syncId);
        method_17359(inventory, 15);
        // The entity is found from entityId through the player's method_37908. The cast throws
        // ClassCastException if a different entity type has that id.
        this.entity = (AndroidEntity)playerInventory.field_7546
                .method_37908()
                .method_8469(entityId);
        this.entityId = entityId;
        this.inventory = inventory;
        this.playerInventory = playerInventory;
        inventory.method_5435(playerInventory.field_7546);

        // Both lists are filled before any registration, because registration order decides the
        // handler's slot indices.
        createInventoryTabSlots();
        createBackInventoryTabSlots();

        addAllSlotsOf(inventoryScreenSlots);

        assert this.entity != null;
        // The back tab is decided once here from BODY_SLOT of the entity's method_35199, so a
        // later change there neither adds nor removes it. Its 36 slots are registered after the main
        // tab's.
        var backStack = this.entity.method_35199().method_5438(AndroidEntity.BODY_SLOT);
        if (backStack != null && (backStack.method_31574(class_1802.field_8106) || backStack.method_31574(class_1802.field_16307))) {
            hasBackContainer = true;
            addAllSlotsOf(backInventoryScreenSlots);
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        // Worked example: invSlot 40 is the MainHandSlot (android index 0). It lies in 36..50, so
        // method_7616 is tried over 0..36 with the flag true. Player slot 5, or any back-tab slot
        // from 51-86, lies outside that range and is tried over 36..51 with the flag false. last
        // is 51 only while the inventory reports 15 slots.
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // The player's 36 slots come first, then the android's 15.
            int first = 36, last = first + this.inventory.method_5439();
            if (invSlot >= first && invSlot < last) {
                // If method_7616 returns false, the method returns field_8037 and skips the slot
                // update below.
                if (!this.method_7616(originalStack, 0, first, true)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, first, last, false)) {
                return class_1799.field_8037;
            }

            // If what remains in the original stack passes method_7960, the slot is set to
            // field_8037. Otherwise only method_7668 is called on it.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return newStack;
    }

    public int getEntityId() {
        return this.entityId;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        assert this.entity != null;

        // The entity is changed first, and super's result is returned whichever id matched.
        if (id == SWITCH_BUTTON_ON) {
            this.entity.setOn(true);
        } else if (id == SWITCH_BUTTON_OFF) {
            this.entity.setOn(false);
        } else if (id == LOGS_CLEAR_BUTTON) {
            this.entity.clearLog();
        }
        return super.method_7604(player, id);
    }

    private void addAllSlotsOf(class_2371<class_1735> slots) {
        for (var s : slots) {
            this.method_7621(s);
        }
    }

    @Override
    public class_2371<class_1735> getSlotsForTab(int tabIndex) {
        // Tab 1 is returned only when the back tab was registered. Any other index, including 1
        // without it, gets a new empty list on each call.
        if (tabIndex == 0) {
            return inventoryScreenSlots;
        } else if (tabIndex == 1 && hasBackContainer) {
            return backInventoryScreenSlots;
        }
        return class_2371.method_10211();
    }

    public void createBackInventoryTabSlots() {
        // Clearing first keeps a repeated call from adding a second set. The layout is the same as
        // the first 36 slots of the main tab.
        this.backInventoryScreenSlots.clear();

        // The player inventory
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Rows map to player indices 9-35 at x = 8 + column*18 and y = 84 + row*18. For
                // example, row 2, column 8 gives index 35 at (152, 120).
                this.backInventoryScreenSlots.add(new class_1735(this.playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        // the player Hotbar
        for (int column = 0; column < 9; ++column) {
            // Player indices 0-8 sit in a single row at y 142, below the three rows above.
            this.backInventoryScreenSlots.add(new class_1735(this.playerInventory, column, 8 + column * 18, 142));
        }
    }

    public void createInventoryTabSlots() {
        this.inventoryScreenSlots.clear();
        // The player inventory
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.inventoryScreenSlots.add(new class_1735(this.playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        // the player Hotbar
        for (int column = 0; column < 9; ++column) {
            this.inventoryScreenSlots.add(new class_1735(this.playerInventory, column, 8 + column * 18, 142));
        }

        // Custom inventory
        this.inventoryScreenSlots.add(new ArmorSlot(inventory, 4, 8, 8, class_1304.field_6169));
        this.inventoryScreenSlots.add(new ArmorSlot(inventory, 3, 8, 26, class_1304.field_6174));
        this.inventoryScreenSlots.add(new ArmorSlot(inventory, 2, 8, 44, class_1304.field_6172));
        this.inventoryScreenSlots.add(new ArmorSlot(inventory, 1, 8, 62, class_1304.field_6166));
        this.inventoryScreenSlots.add(new MainHandSlot(inventory, 0, 81, 8));
        this.inventoryScreenSlots.add(new OffHandSlot(inventory, 5, 81, 26));
        this.inventoryScreenSlots.add(new ChipSlot(inventory, 6, 81, 62));
        this.inventoryScreenSlots.add(new GeneralSlot(inventory, 7, 104, 44));
        this.inventoryScreenSlots.add(new GeneralSlot(inventory, 8, 122, 44));
        this.inventoryScreenSlots.add(new GeneralSlot(inventory, 9, 104, 62));
        this.inventoryScreenSlots.add(new GeneralSlot(inventory, 10, 122, 62));
        for (int row = 0; row < 4; ++row) {
            // Rows 0-3 map to indices 11-14 in one column at x 152, with y values 8, 26, 44 and
            // 62.
            this.inventoryScreenSlots.add(new BatterySlot(inventory, row + 11, 152, 8 + 18 * row));
        }
    }

}
