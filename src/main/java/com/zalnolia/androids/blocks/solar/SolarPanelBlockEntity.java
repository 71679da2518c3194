/*
 * Turns sky light into stored energy for a solar panel block on each server tick and pushes that
 * energy to adjacent energy storages. tickServer computes a light-based generation value and
 * inserts it into the shared ExtEnergyStorage inside a transaction. It then offers up to
 * PUSH_PER_TICK to each neighbour through per-side wrappers: one face allows insertion only and
 * every other face allows extraction only. Each committed change to the storage marks the entity
 * dirty and sends a block update through onEnergyChanged. The four props slots mirror stored
 * energy, capacity, last generation and an active flag for SolarPanelScreenHandler, and only the
 * stored amount is saved and loaded.
 */
package com.zalnolia.androids.blocks.solar;

import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.screen.solar.SolarPanelScreenHandler;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.EnergyStorageUtil;
import team.reborn.energy.api.base.SimpleEnergyStorage;

public class SolarPanelBlockEntity extends class_2586 implements class_3908 {
    public static final long CAPACITY = 1000L;
    public static final long MAX_INSERT = 512L;
    public static final long MAX_EXTRACT = 512L;
    public static final long PUSH_PER_TICK = 512L;
    /**
     * Caps generation at one unit per tick, so any positive light value yields exactly 1.
     */
    public static final int MAX_GEN_PER_TICK = 1;

    /**
     * Has zero slots; the screen handler receives it as its inventory, so the screen holds no
     * items.
     */
    private final class_1263 machineInv = new class_1277(0);
    private final class_3913 props = new class_3919(4);

    /**
     * The anonymous override hooks the storage's final-commit callback, so onEnergyChanged runs
     * after a committed outer transaction but not after an aborted one or a setAmountDirect call.
     */
    private final ExtEnergyStorage energy = new ExtEnergyStorage(CAPACITY, MAX_INSERT, MAX_EXTRACT) {
        @Override
        protected void onFinalCommit() {
            onEnergyChanged();
        }
    };

    public SolarPanelBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.SOLAR_PANEL_BLOCK_ENTITY, pos, state);
        // props:
        // 0: energy
        // 1: max energy
        // 2: last generation (diagnostic)
        // 3: active flag
        props.method_17391(0, 0);
        // The clamp keeps the int slot valid if CAPACITY ever exceeds Integer.MAX_VALUE; at 1000
        // the slot stores 1000 unchanged.
        props.method_17391(1, (int)Math.min(Integer.MAX_VALUE, CAPACITY));
        props.method_17391(2, 0);
        props.method_17391(3, 1);
    }

    public static void tickServer(class_1937 world, class_2338 pos, class_2680 state, SolarPanelBlockEntity be) {
		// Clients return immediately, so generation, pushing and slot updates happen on the server
		// only.
		if (world== null || world.field_9236) return;

		// When this dimension check fails, the tick stops after zeroing the last-generation slot,
		// so that tick generates nothing, pushes nothing and refreshes no other slot.
		if (!world.method_8597().comp_642()) {
			be.props.method_17391(2, 0);
			return;
		}

		int skyRaw = world.method_8314(class_1944.field_9284, pos.method_10084()); // 0..15
		int ambientDark = world.method_8594(); // 0..15
		// Example: sky light 15 above the panel and ambient darkness 4 give 11; a negative result
		// is clamped to 0 further down.
		int effective = skyRaw - ambientDark;

		// if night or sky blocked -> 0
		if (!world.method_8530()) {
			effective = 0;
		}
		if (effective > 0 && !world.method_8311(pos.method_10084())) {
			effective = 0;
		}
		// 雨や雷がある場合は少し暗くするなど任意（ここでは半減）
		if (effective > 0 && (world.method_8419() || world.method_8546())) {
			if (world.method_8311(pos.method_10084())) {
				// Example: 11 in rain becomes Math.round(5.5) = 6, and Math.max keeps the result
				// non-negative.
				effective = Math.max(0, (int) Math.round(effective * 0.5));
			}
		}

		// Clamps to [0, MAX_GEN_PER_TICK]; with the limit of 1, the 6 from the rain example still
		// gives gen = 1.
		int gen = Math.max(0, Math.min(MAX_GEN_PER_TICK, effective));
		if(gen > 0){
		    try (Transaction t = Transaction.openOuter()) {
		        // The insert is limited by MAX_INSERT and the remaining capacity, so at full
		        // capacity it inserts 0 and the commit changes nothing.
		        be.energy.insert(gen, t);
		        t.commit();
		    }
        }

        // push energy to neighbors
        for (class_2350 dir : class_2350.values()) {
            // Extraction goes through the side wrapper, so the insertion-only face never gives up
            // energy and moves 0 there.
            EnergyStorage from = be.getSidedStorage(dir);
            class_2338 npos = pos.method_10093(dir);
            // The neighbour is queried on its own face that touches this block, which is why the
            // direction is reversed.
            EnergyStorage to = EnergyStorage.SIDED.find(world, npos, dir.method_10153());
            if (to == null) continue;
            try (Transaction t = Transaction.openOuter()) {
                long moved = EnergyStorageUtil.move(from, to, PUSH_PER_TICK, t);
                // Committing only when something moved lets the transaction abort on close in
                // every other case.
                if (moved > 0) t.commit();
            }
        }

        // update props for GUI: energy & active
        be.props.method_17391(0, (int)Math.min(Integer.MAX_VALUE, be.energy.getAmount()));
        be.props.method_17391(1, (int)Math.min(Integer.MAX_VALUE, be.energy.getCapacity()));
        be.props.method_17391(2, gen);
        be.props.method_17391(3, 1);

        // Marks the entity dirty on every tick that gets this far, even when no energy changed.
        be.method_5431();
	}

	/**
	 * Returns a new wrapper around the same energy storage on each call, so all faces share one
	 * amount; the one direction matched here accepts insertion only, and every other direction
	 * allows extraction only.
	 */
	private EnergyStorage getSidedStorage(class_2350 side) {
        if (side == class_2350.field_11036) {
            return new InsertionOnlyStorage(energy);
        } else {
            return new ExtractionOnlyStorage(energy);
        }
    }

	@Override
	public class_2561 method_5476() {
		// Returns a fixed literal name rather than a translation key.
		return class_2561.method_43470("Solar Panel");
	}

	@Override
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
		// Passes the same props instance that tickServer writes to, so the handler reads the live
		// values.
		return new SolarPanelScreenHandler(syncId, playerInventory, this.machineInv, this.props);
	}

    // persistence
    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        // Only the stored amount is saved; the props slots are rebuilt on the next server tick.
        view.method_71466("Energy", this.energy.getAmount());
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        long stored = view.method_71425("Energy", 0);
        // Loading bypasses transactions, so neither onFinalCommit nor a block update fires; a
        // missing key gives 0, and a value above capacity is cut to capacity.
        this.energy.setAmountDirect(Math.min(stored, this.energy.getCapacity()));
    }

    /**
     * Runs after each committed change to energy, whether the change comes from this block's own
     * tick or from a neighbour extracting through a wrapper.
     */
    private void onEnergyChanged() {
        method_5431();

        // Synchronize to clients if we are on the server
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            // Send block update so clients who are tracking this chunk get the update
            this.field_11863.method_8413(this.field_11867, method_11010(),
                    method_11010(), 3);
            // Notify neighboring blocks
            this.field_11863.method_8455(this.field_11867, method_11010().method_26204());
        }
    }

    /**
     * Gives outside callers the same per-side views that tickServer uses, with a new wrapper on
     * each call.
     */
    public EnergyStorage getEnergyStorage(class_2350 side) {
        return getSidedStorage(side);
    }

    /**
     * Adds setAmountDirect so that loading can write the protected amount without a transaction;
     * the anonymous subclass held in energy replaces the empty onFinalCommit.
     */
    private static class ExtEnergyStorage extends SimpleEnergyStorage {
        ExtEnergyStorage(long capacity, long maxInsert, long maxExtract) {
            super(capacity, maxInsert, maxExtract);
        }

        void setAmountDirect(long newAmount) {
            this.amount = Math.min(newAmount, this.capacity);
        }

        protected void onFinalCommit() {

        }
    }

    /**
     * Forwards inserts and reads to the delegate, and refuses extraction by returning 0.
     */
    private static class InsertionOnlyStorage implements EnergyStorage {
        private final EnergyStorage delegate;
        InsertionOnlyStorage(EnergyStorage delegate) { this.delegate = delegate; }
        @Override public boolean supportsExtraction() { return false; }
        @Override public long insert(long maxAmount, TransactionContext transaction) { return delegate.insert(maxAmount, transaction); }
        @Override public long extract(long maxAmount, TransactionContext transaction) { return 0; }
        @Override public long getAmount() { return delegate.getAmount(); }
        @Override public long getCapacity() { return delegate.getCapacity(); }
    }

    /**
     * Mirrors InsertionOnlyStorage: forwards extraction and reads to the delegate, and refuses
     * insertion by returning 0.
     */
    private static class ExtractionOnlyStorage implements EnergyStorage {
        private final EnergyStorage delegate;
        ExtractionOnlyStorage(EnergyStorage delegate) { this.delegate = delegate; }
        @Override public boolean supportsInsertion() { return false; }
        @Override public long insert(long maxAmount, TransactionContext transaction) { return 0; }
        @Override public long extract(long maxAmount, TransactionContext transaction) { return delegate.extract(maxAmount, transaction); }
        @Override public long getAmount() { return delegate.getAmount(); }
        @Override public long getCapacity() { return delegate.getCapacity(); }
    }
}
