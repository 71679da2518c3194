/*
 * A charge pad's block entity that holds a small energy buffer and pushes that energy into items
 * carried by entities standing on the pad. Energy comes in only through externalEnergyView, which
 * accepts insertion and refuses extraction. Every fourth game tick, serverTick scans a box two
 * blocks tall for entities with an inventory and charges at most one energy-capable stack per call
 * inside a transaction. The stored amount is saved under "energy" and clamped to CAPACITY when
 * loaded.
 */
package com.zalnolia.androids.blocks.chargepad;

import com.zalnolia.androids.ModBlocks;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_6067;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.base.SimpleEnergyStorage;

public class ChargepadBlockEntity extends class_2586 {
    /**
     * The buffer holds 500 units and the insert limit is 4000, so a single insert fills at most
     * the 500 remaining space. Extraction per operation is capped at 2000.
     */
    public static final long CAPACITY = 500;
    public static final long MAX_INSERT_FROM_GRID = 4000;
    public static final long INTERNAL_CHARGE_RATE = 2000;

    /**
     * All real storage happens here; the two views below share this one instance.
     */
    private final SimpleEnergyStorage internalEnergy =
            new SimpleEnergyStorage(CAPACITY, MAX_INSERT_FROM_GRID, INTERNAL_CHARGE_RATE) {
                // A committed change flags the block entity as modified so the new amount gets
                // saved.
                @Override protected void onFinalCommit() { method_5431(); }
            };

    /**
     * Outside code sees a view that can only be filled. extract always returns 0, and
     * supportsExtraction reports false.
     */
    public final EnergyStorage externalEnergyView =
            new EnergyStorage() {
                @Override public boolean supportsInsertion() { return true; }
                @Override public boolean supportsExtraction() { return false; }
                @Override public long insert(long maxAmount, TransactionContext tx) { return internalEnergy.insert(maxAmount, tx); }
                @Override public long extract(long maxAmount, TransactionContext tx) { return 0; }
                @Override public long getAmount() { return internalEnergy.getAmount(); }
                @Override public long getCapacity() { return internalEnergy.getCapacity(); }
            };

    public ChargepadBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.CHARGEPAD_BLOCK_ENTITY, pos, state);
    }

    public void serverTick() {
        // Does nothing without a world or on the client, and returns early when the buffer is
        // empty.
        if (this.field_11863 == null || this.field_11863.field_9236) return;
        if (internalEnergy.getAmount() <= 0) return;

        // Cada 4 ticks
        if ((this.field_11863.method_8510() & 3) != 0) return;

        // The box starts at the pad's position, which is the lower half's position, and is 1 wide,
        // 2 tall and 1 deep, so it covers both halves.
        class_238 area = new class_238(
                field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260(),
                field_11867.method_10263() + 1, field_11867.method_10264() + 2, field_11867.method_10260() + 1
        );

        boolean chargedSomething = false;

        // Only entities implementing class_6067 are considered; method_35199 supplies their
        // inventory, and null or empty inventories are skipped.
        for (class_1297 e : field_11863.method_8333(null, area, ent -> ent instanceof class_6067)) {
            class_1263 inv = ((class_6067) e).method_35199();
            if (inv == null || inv.method_5442()) continue;

            // Wrapping the inventory gives slot views that can build a ContainerItemContext, so
            // the energy lookup can modify the stack in place.
            InventoryStorage invStorage = InventoryStorage.of(inv, null);

            for (int i = 0; i < inv.method_5439(); i++) {
                SingleSlotStorage<ItemVariant> slot = invStorage.getSlot(i);
                // Empty slots are skipped before the lookup. The probe is a one-item copy, used
                // only to find the energy storage for that slot's context.
                if (slot.isResourceBlank() || slot.getAmount() <= 0) continue;
                ContainerItemContext itemCtx = ContainerItemContext.ofSingleSlot(slot);
                class_1799 probe = slot.getResource().toStack(1);
                EnergyStorage itemEnergy = EnergyStorage.ITEM.find(probe, itemCtx);
                if (itemEnergy == null) continue;

                // Example: with 300 stored, toSend is min(2000, 300) = 300. If the item accepts
                // 120, then 120 is extracted and the buffer drops to 180.
                long toSend = Math.min(INTERNAL_CHARGE_RATE, internalEnergy.getAmount());
                if (toSend <= 0) break;

                // The item insertion and the buffer extraction share one transaction, so energy is
                // only moved when both happen; a zero result on either side aborts it.
                try (Transaction tx = Transaction.openOuter()) {
                    long accepted = itemEnergy.insert(toSend, tx);
                    if (accepted <= 0) { tx.abort(); continue; }

                    long extracted = internalEnergy.extract(accepted, tx);
                    if (extracted > 0) {
                        tx.commit();
                        chargedSomething = true;
                    } else {
                        tx.abort();
                    }
                }

                // After one successful charge, both loops stop, so each call charges at most one
                // stack.
                if (chargedSomething) break;
            }

            if (chargedSomething) break;
        }
    }

    private int stackLimitForDisplay() {
        return 64;
    }


    @Override
    public void method_11007(class_11372 view) {
        // Only the stored amount is saved; capacity and rates come from the constants.
        view.method_71466("energy", internalEnergy.getAmount());
    }

    @Override
    public void method_11014(class_11368 view) {
        // A missing key loads as 0, and a larger saved value is cut down to CAPACITY; for example,
        // a saved 800 loads as 500.
        internalEnergy.amount =
                Math.min(view.method_71425("energy", 0), CAPACITY);
    }
}
