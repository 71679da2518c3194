// Stand-in for Minecraft's ItemModelGenerator (net.minecraft.client.data.ItemModelGenerator): where providers put item models and model files.
package net.minecraft;

import java.util.function.BiConsumer;
import net.minecraft.client.data.ItemModelOutput;
import net.minecraft.client.data.ModelSupplier;

public class class_4915 {
    public final ItemModelOutput field_55245;
    public final BiConsumer<class_2960, ModelSupplier> field_55246;

    public class_4915(ItemModelOutput output, BiConsumer<class_2960, ModelSupplier> modelCollector) {
        this.field_55245 = output;
        this.field_55246 = modelCollector;
    }
}
