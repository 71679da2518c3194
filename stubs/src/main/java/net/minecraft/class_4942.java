// Stand-in for Minecraft's Model (net.minecraft.client.data.Model): a parent model plus required texture keys; upload writes a model file.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import net.minecraft.client.data.ModelSupplier;

public class class_4942 {
    private final Optional<class_2960> parent;
    private final List<class_4945> requiredTextures;

    /**
     * The variant argument is dropped; Minecraft's model keeps it as a suffix for ids made from a
     * block or item.
     */
    public class_4942(Optional<class_2960> parent, Optional<String> variant, class_4945... requiredTextures) {
        this.parent = parent;
        this.requiredTextures = List.of(requiredTextures);
    }

    public class_2960 method_25852(class_2960 id, class_4944 textures, BiConsumer<class_2960, ModelSupplier> modelCollector) {
        for (class_4945 key : requiredTextures) {
            if (!textures.entries().containsKey(key)) throw new IllegalStateException("Missing texture " + key + " for model " + id);
        }
        modelCollector.accept(id, () -> {
            JsonObject json = new JsonObject();
            parent.ifPresent(p -> json.addProperty("parent", p.toString()));
            if (!textures.entries().isEmpty()) {
                JsonObject t = new JsonObject();
                textures.entries().forEach((key, tex) -> t.addProperty(key.getName(), tex.toString()));
                json.add("textures", t);
            }
            return json;
        });
        return id;
    }
}
