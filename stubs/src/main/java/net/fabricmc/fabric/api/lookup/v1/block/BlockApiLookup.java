// Stand-in for Fabric API's BlockApiLookup: finds an API at a block position (block-entity providers, then block providers, then fallbacks).
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public final class BlockApiLookup<A, C> {
    private static final Map<class_2960, BlockApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();
    private final class_2960 id;
    private final Class<A> apiClass;
    private final Class<C> contextClass;
    private final Map<class_2591<?>, BiFunction<class_2586, C, A>> beProviders = new ConcurrentHashMap<>();
    private final Map<class_2248, BlockApiProvider<A, C>> blockProviders = new ConcurrentHashMap<>();
    private final List<BlockApiProvider<A, C>> fallbacks = new CopyOnWriteArrayList<>();

    private BlockApiLookup(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        this.id = id;
        this.apiClass = apiClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    public static <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        BlockApiLookup<?, ?> l = LOOKUPS.computeIfAbsent(id, k -> new BlockApiLookup<>(id, apiClass, contextClass));
        if (l.apiClass != apiClass || l.contextClass != contextClass)
            throw new IllegalArgumentException("Lookup " + id + " already exists with different classes");
        return (BlockApiLookup<A, C>) l;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, A> provider, class_2591<T> type) {
        if (beProviders.putIfAbsent(type, (be, c) -> provider.apply((T) be, c)) != null)
            throw new IllegalArgumentException("Duplicate block entity provider for " + type + " in " + id);
    }

    /**
     * A duplicate block throws here, while Fabric API logs a warning and keeps the first provider.
     */
    public void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks) {
        for (class_2248 b : blocks)
            if (blockProviders.putIfAbsent(b, provider) != null)
                throw new IllegalArgumentException("Duplicate block provider for " + b + " in " + id);
    }

    public void registerFallback(BlockApiProvider<A, C> provider) { fallbacks.add(provider); }

    public A find(class_1937 world, class_2338 pos, C context) { return find(world, pos, null, null, context); }

    public A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context) {
        if (state == null) state = world.method_8320(pos);
        if (blockEntity == null) blockEntity = world.method_8321(pos);
        if (blockEntity != null) {
            // Fabric API keeps one provider per block and files block-entity providers under their
            // type's blocks. This stub keeps separate maps and asks the block-entity provider
            // before the block provider.
            BiFunction<class_2586, C, A> p = beProviders.get(blockEntity.getType());
            if (p != null) {
                A a = p.apply(blockEntity, context);
                if (a != null) return a;
            }
        }
        BlockApiProvider<A, C> bp = blockProviders.get(state.method_26204());
        if (bp != null) {
            A a = bp.find(world, pos, state, blockEntity, context);
            if (a != null) return a;
        }
        for (BlockApiProvider<A, C> f : fallbacks) {
            A a = f.find(world, pos, state, blockEntity, context);
            if (a != null) return a;
        }
        return null;
    }

    @FunctionalInterface
    public interface BlockApiProvider<A, C> {
        A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context);
    }
}
