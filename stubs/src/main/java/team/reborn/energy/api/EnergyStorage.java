// Stand-in for Team Reborn Energy's EnergyStorage: transactional energy storage, found on block sides (SIDED) and item stacks (ITEM).
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import team.reborn.energy.api.base.SimpleEnergyItem;

public interface EnergyStorage {
    BlockApiLookup<EnergyStorage, class_2350> SIDED =
            BlockApiLookup.get(class_2960.method_60655("teamreborn", "sided_energy"), EnergyStorage.class, class_2350.class);

    ItemApiLookup<EnergyStorage, ContainerItemContext> ITEM = itemLookup();

    default boolean supportsInsertion() { return true; }

    long insert(long maxAmount, TransactionContext transaction);

    default boolean supportsExtraction() { return true; }

    long extract(long maxAmount, TransactionContext transaction);

    long getAmount();

    long getCapacity();

    // Items implementing SimpleEnergyItem get a storage over the context's stack.
    private static ItemApiLookup<EnergyStorage, ContainerItemContext> itemLookup() {
        ItemApiLookup<EnergyStorage, ContainerItemContext> lookup =
                ItemApiLookup.get(class_2960.method_60655("teamreborn", "energy"), EnergyStorage.class, ContainerItemContext.class);
        lookup.registerFallback((stack, ctx) -> stack.method_7909() instanceof SimpleEnergyItem item
                ? SimpleEnergyItem.createStorage(ctx, item.getEnergyCapacity(stack), item.getEnergyMaxInput(stack), item.getEnergyMaxOutput(stack))
                : null);
        return lookup;
    }
}
