// Stand-in for Fabric API's FabricModelProvider: collects item definitions and model files and writes them as JSON assets.
package net.fabricmc.fabric.api.client.datagen.v1.provider;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_7923;
import net.minecraft.client.data.ModelSupplier;
import net.minecraft.client.render.item.model.ItemModel;
import net.minecraft.data.DataProvider;

public abstract class FabricModelProvider implements DataProvider {
    protected final FabricDataOutput output;

    public FabricModelProvider(FabricDataOutput output) { this.output = output; }

    public abstract void generateBlockStateModels(class_4910 blockStateModelGenerator);

    public abstract void generateItemModels(class_4915 itemModelGenerator);

    // Writes assets/<ns>/items/<item>.json = {"model": ...} and assets/<ns>/models/<path>.json.
    @Override
    public void run() throws IOException {
        Map<class_1792, ItemModel.Unbaked> items = new LinkedHashMap<>();
        Map<class_2960, ModelSupplier> models = new LinkedHashMap<>();
        class_4915 generator = new class_4915((item, model) -> {
            if (items.putIfAbsent(item, model) != null) throw new IllegalStateException("Duplicate item model definition for " + item);
        }, (id, model) -> {
            if (models.putIfAbsent(id, model) != null) throw new IllegalStateException("Duplicate model definition for " + id);
        });
        // The class_4910 passed to generateBlockStateModels is a fresh one whose contents are
        // never written. Fabric's provider also writes what that method generates.
        generateBlockStateModels(new class_4910());
        generateItemModels(generator);
        for (Map.Entry<class_1792, ItemModel.Unbaked> e : items.entrySet()) {
            class_2960 id = class_7923.field_41178.method_10221(e.getKey());
            if (id == null) throw new IllegalStateException("Unregistered item " + e.getKey());
            JsonObject json = new JsonObject();
            json.add("model", e.getValue().toJson());
            output.writeJson("assets/" + id.getNamespace() + "/items/" + id.getPath() + ".json", json);
        }
        for (Map.Entry<class_2960, ModelSupplier> e : models.entrySet())
            output.writeJson("assets/" + e.getKey().getNamespace() + "/models/" + e.getKey().getPath() + ".json", e.getValue().get());
    }
}
