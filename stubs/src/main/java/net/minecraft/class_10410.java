// Stand-in for Minecraft's ItemModels (net.minecraft.client.data.ItemModels): item model helpers.
package net.minecraft;

import com.google.gson.JsonObject;
import net.minecraft.client.render.item.model.ItemModel;

public final class class_10410 {
    private class_10410() {}

    // A plain model: {"type":"minecraft:model","model":"<id>"}.
    public static ItemModel.Unbaked method_65481(class_2960 id) {
        return () -> {
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:model");
            json.addProperty("model", id.toString());
            return json;
        };
    }
}
