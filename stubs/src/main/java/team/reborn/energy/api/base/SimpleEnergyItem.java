// Stand-in for Team Reborn Energy's SimpleEnergyItem: energy kept on the stack in the "team_reborn_energy:energy" component.
package team.reborn.energy.api.base;

import com.mojang.serialization.Codec;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;
import team.reborn.energy.api.EnergyStorage;

public interface SimpleEnergyItem {
    class_9331<Long> ENERGY_COMPONENT = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("team_reborn_energy", "energy"),
            class_9331.<Long>method_57873().method_57881(Codec.LONG).method_57882(class_9135.field_54505).method_57880());

    long getEnergyCapacity(class_1799 stack);

    long getEnergyMaxInput(class_1799 stack);

    long getEnergyMaxOutput(class_1799 stack);

    default long getStoredEnergy(class_1799 stack) { return getStoredEnergyUnchecked(stack); }

    default void setStoredEnergy(class_1799 stack, long newAmount) { setStoredEnergyUnchecked(stack, newAmount); }

    // Uses amount if that much is stored; returns whether it did.
    default boolean tryUseEnergy(class_1799 stack, long amount) {
        long stored = getStoredEnergy(stack);
        // Here a negative amount makes this return false without any change. Team Reborn Energy
        // only checks that the stored energy minus the amount is not below zero, so a negative
        // amount there succeeds and raises the stored energy.
        if (amount < 0 || stored < amount) return false;
        setStoredEnergy(stack, stored - amount);
        return true;
    }

    static long getStoredEnergyUnchecked(class_1799 stack) {
        Long v = stack.method_58694(ENERGY_COMPONENT);
        return v == null ? 0 : v;
    }

    static void setStoredEnergyUnchecked(class_1799 stack, long newAmount) {
        if (newAmount == 0) stack.method_57381(ENERGY_COMPONENT);
        else stack.method_57379(ENERGY_COMPONENT, newAmount);
    }

    // A storage over the stack in ctx: energy per item times the stack's count; changes go through ctx.exchange.
    static EnergyStorage createStorage(ContainerItemContext ctx, long capacity, long maxInsert, long maxExtract) {
        return new EnergyStorage() {
            private long perItem() { return getStoredEnergyUnchecked(ctx.getItemVariant().toStack(1)); }

            private boolean trySet(long newPerItem, long count, TransactionContext tx) {
                class_1799 changed = ctx.getItemVariant().toStack(1);
                setStoredEnergyUnchecked(changed, newPerItem);
                return ctx.exchange(ItemVariant.of(changed), count, tx) == count;
            }

            @Override public boolean supportsInsertion() { return maxInsert > 0; }
            @Override public boolean supportsExtraction() { return maxExtract > 0; }

            @Override
            public long insert(long maxAmount, TransactionContext tx) {
                if (maxAmount < 0) throw new IllegalArgumentException("Negative amount " + maxAmount);
                long count = ctx.getAmount();
                if (count <= 0 || ctx.getItemVariant().isBlank()) return 0;
                long cur = perItem();
                long per = Math.min(maxInsert, Math.min(maxAmount / count, capacity - cur));
                return per > 0 && trySet(cur + per, count, tx) ? per * count : 0;
            }

            @Override
            public long extract(long maxAmount, TransactionContext tx) {
                if (maxAmount < 0) throw new IllegalArgumentException("Negative amount " + maxAmount);
                long count = ctx.getAmount();
                if (count <= 0 || ctx.getItemVariant().isBlank()) return 0;
                long cur = perItem();
                long per = Math.min(maxExtract, Math.min(maxAmount / count, cur));
                return per > 0 && trySet(cur - per, count, tx) ? per * count : 0;
            }

            @Override public long getAmount() { return ctx.getAmount() * perItem(); }
            @Override public long getCapacity() { return ctx.getAmount() * capacity; }
        };
    }
}
