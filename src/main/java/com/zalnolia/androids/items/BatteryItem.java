/*
 * Energy item built on SimpleEnergyItem whose capacity and input and output limits are fixed per
 * item instance and also shown in its lore. The stored amount lives on each stack through
 * setStoredEnergy, which the two factory methods use to make stacks at capacity or at zero. The
 * tooltip and both bar methods look the stack up through EnergyStorage.ITEM with a constant
 * container context and work from the fraction of amount over capacity.
 */
package com.zalnolia.androids.items;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3532;
import net.minecraft.class_5632;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.base.SimpleEnergyItem;

public class BatteryItem extends class_1792 implements SimpleEnergyItem {

	public long capacity;
	public long maxInput;
	public long maxOutput;
	
	/**
	 * The int arguments are widened into the long fields and printed into three lore lines, such
	 * as "5000 max capacity".
	 */
	public BatteryItem(class_1792.class_1793 settings, int capacity, int maxInput, int maxOutput) {
		super(settings.method_57349(class_9334.field_50071, 1)
				.method_57349(class_9334.field_49632, new class_9290(List.of(
						class_2561.method_30163(String.format("%s max capacity", capacity)),
						class_2561.method_30163(String.format("%s max input", maxInput)),
						class_2561.method_30163(String.format("%s max output", maxOutput))
				))));
		this.capacity = capacity;
		this.maxInput = maxInput;
		this.maxOutput = maxOutput;
	}
	
	@Override
	public long getEnergyCapacity(class_1799 stack) {
		return capacity;
	}

	public void decreasePower(class_1799 stack) {
	}

	@Override
	public long getEnergyMaxInput(class_1799 stack) {
		return maxInput;
	}

	@Override
	public long getEnergyMaxOutput(class_1799 stack) {
		return maxOutput;
	}
	
	public class_1799 createFullyCharged() {
		class_1799 stack = new class_1799(this);
		setStoredEnergy(stack, capacity);
		return stack;
	}
	
	public class_1799 createEmptyCharged() {
		class_1799 stack = new class_1799(this);
		setStoredEnergy(stack, 0);
		return stack;
	}

	@Override
	public Optional<class_5632> method_32346(class_1799 stack) {
		return super.method_32346(stack);
	}

	@Override
	@Environment(EnvType.CLIENT)
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
		var itemCtx = ContainerItemContext.withConstant(stack);
		var storage = EnergyStorage.ITEM.find(stack, itemCtx);

		if (storage == null) {
			return;
		}

		long amount = storage.getAmount();
		// Clamping to at least 1 avoids division by zero; a zero-capacity stack shows "1 E" as its
		// capacity and 0 percent.
		long cap = Math.max(1, storage.getCapacity());
		// Integer division truncates, so 2,499 of 10,000 shows 24 percent.
		int pct = (int) (100 * amount / cap);

		textConsumer.accept(class_2561.method_43469("tooltip.androids.energy",
				formatEnergy(amount), formatEnergy(cap), pct)
				.method_27694(s -> s.method_10977(class_124.field_1075)));
	}

	private static String formatEnergy(long value) {
		// Locale.ROOT fixes the grouping separator, so 12345 always prints as "12,345 E".
		return String.format(Locale.ROOT, "%,d E", value);
	}

	public boolean method_31567(class_1799 stack) {
		var ctx = ContainerItemContext.withConstant(stack);
		EnergyStorage s = EnergyStorage.ITEM.find(stack, ctx);
		// True whenever storage is found, even when it is empty.
		return s != null;
	}

	public int method_31569(class_1799 stack) {
		var ctx = ContainerItemContext.withConstant(stack);
		EnergyStorage s = EnergyStorage.ITEM.find(stack, ctx);
		if (s == null || s.getCapacity() == 0) return 0;
		// Scales the fraction to the range 0 to 13; a half-charged battery gives 6.5 before
		// method_15357.
		double pct = (double) s.getAmount() / (double) s.getCapacity();
		return class_3532.method_15357(pct * 13.0);
	}

	public int method_31571(class_1799 stack) {
		var ctx = ContainerItemContext.withConstant(stack);
		EnergyStorage s = EnergyStorage.ITEM.find(stack, ctx);
		// A missing storage or zero capacity gives the fixed value 0xFFFF.
		if (s == null || s.getCapacity() == 0) return 0xFFFF;
		float pct = (float) ((double) s.getAmount() / (double) s.getCapacity());
		// Dividing by 3 maps empty to full onto 0 to about 0.333 as the first argument, with both
		// other arguments at 1.0F.
		return class_3532.method_15369(pct / 3f, 1.0F, 1.0F);
	}
}
