// Stand-in for Minecraft's HandledScreens (net.minecraft.client.gui.screen.ingame.HandledScreens): screen factories per screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public final class class_3929 {
    private static final Map<class_3917<?>, Provider<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public interface Provider<T extends class_1703, U extends class_437 & class_3936<T>> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, Provider<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    // Host: the screen for a client handler, or null when no factory is registered for the type.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static @Nullable class_437 create(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        Provider provider = PROVIDERS.get(type);
        return provider == null ? null : (class_437) provider.create(handler, inventory, title);
    }
}
