// Stand-in for Minecraft's BlockEntityType (net.minecraft.block.entity.BlockEntityType): makes the block entities of some blocks.
package net.minecraft;

import java.util.Set;
import net.minecraft.block.entity.ChestBlockEntity;
import net.minecraft.block.entity.MobSpawnerBlockEntity;

public final class class_2591<T extends class_2586> {
    /**
     * Only chest, barrel and spawner types exist here, and barrels are built as chest block
     * entities, unlike Minecraft, which has a separate barrel block entity class.
     */
    public static final class_2591<ChestBlockEntity> CHEST = register("chest", (p, s) -> new ChestBlockEntity(class_2591.CHEST, p, s), class_2246.CHEST);
    public static final class_2591<ChestBlockEntity> BARREL = register("barrel", (p, s) -> new ChestBlockEntity(class_2591.BARREL, p, s), class_2246.BARREL);
    public static final class_2591<MobSpawnerBlockEntity> MOB_SPAWNER = register("mob_spawner", MobSpawnerBlockEntity::new, class_2246.SPAWNER);
    private final class_5559<? extends T> factory;

    // The blocks are not kept; naming them here still loads class_2246 before the first vanilla type registers.
    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; }

    private static <T extends class_2586> class_2591<T> register(String id, class_5559<T> factory, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60656(id), new class_2591<>(factory, Set.of(block)));
    }

    public T instantiate(class_2338 pos, class_2680 state) { return factory.create(pos, state); }
    @Override public String toString() { class_2960 id = class_7923.field_41181.method_10221(this); return id == null ? "unregistered block entity type" : id.toString(); }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
