// Stand-in for Minecraft's SelectProperty (net.minecraft.client.render.item.property.select.SelectProperty): what a select item model switches on.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface class_10494<T> {
    // Writes "property" (and its own settings) into the select model's JSON.
    void writeJson(JsonObject json);

    JsonElement encodeValue(T value);
}
