// Stand-in for Minecraft's ItemGroup (net.minecraft.item.ItemGroup): a creative tab and its entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resource.featuretoggle.FeatureSet;

public class class_1761 {
    private final EntryCollector entries;

    private class_1761(EntryCollector entries) { this.entries = entries; }

    // Runs the entry collector and returns the stacks it added, in order.
    public List<class_1799> getDisplayStacks() {
        List<class_1799> out = new ArrayList<>();
        if (entries != null) entries.accept(new DisplayContext(class_7701.field_40182, false, class_7225.class_7874.INSTANCE), out::add);
        return out;
    }

    @FunctionalInterface
    public interface EntryCollector { void accept(DisplayContext context, Entries entries); }

    @FunctionalInterface
    public interface Entries {
        void method_45420(class_1799 stack);
        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    public record DisplayContext(FeatureSet enabledFeatures, boolean hasPermissions, class_7225.class_7874 lookup) {}

    public static class class_7913 {
        private EntryCollector entries;

        public class_7913() {}

        /**
         * This stub drops the name and the icon here, unlike Minecraft's builder, which keeps both
         * for the group's tab.
         */
        public class_7913 method_47321(class_2561 name) { return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { return this; }
        public class_7913 method_47317(EntryCollector entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(entries); }
    }
}
